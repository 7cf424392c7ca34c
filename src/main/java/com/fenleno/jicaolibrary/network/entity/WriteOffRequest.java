package com.fenleno.jicaolibrary.network.entity;

/**
 * Voucher write-off request of {@code MerchantApiService}; nothing in the app fills it.
 */
public class WriteOffRequest {
}
