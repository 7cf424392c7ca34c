package com.fenleno.jicaolibrary.entity;


/**
 * The engineer in charge of a work order: his name and user id.
 */
public class WorkOrderUserName {
    private String engineerName;
    private String workUserId;

    public String getEngineerName() {
        return engineerName;
    }

    public String getWorkUserId() {
        return workUserId;
    }
}
