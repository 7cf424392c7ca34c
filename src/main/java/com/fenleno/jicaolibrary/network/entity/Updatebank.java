package com.fenleno.jicaolibrary.network.entity;

/**
 * A changed bank card of the wallet: a new card's fields and its id.
 */
public class Updatebank extends AddBankRequest {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
