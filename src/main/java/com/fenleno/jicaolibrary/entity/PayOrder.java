package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * A payment order from the server (Gson-parsed), handed to {@code com.fenleno.pay.PayActivity}
 * under "extra_pay_detail". The app only passes it on.
 */
public class PayOrder implements Serializable {
}
