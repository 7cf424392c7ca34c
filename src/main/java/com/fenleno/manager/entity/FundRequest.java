/*
 * Describes one page request for the receivable or payable list. The page, size and status are
 * fixed at construction, while the finance type, name and date bounds are set afterwards and stay
 * null until then.
 */
package com.fenleno.manager.entity;

/** One page of the receivable or payable list, by status, name and date range. */
public class FundRequest {

    private final int page;
    private final int size;
    private final String status;
    /**
     * Null until setFund is called, in which case no receivable or payable kind is carried.
     */
    private FinanceType fund;
    private String name;
    /**
     * The start and end bounds are plain strings; no format or order between them is checked here.
     */
    private String start;
    private String end;

    public FundRequest(int page, int size, String status) {
        this.page = page;
        this.size = size;
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public FinanceType getFund() {
        return fund;
    }

    public void setFund(FinanceType fund) {
        this.fund = fund;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
