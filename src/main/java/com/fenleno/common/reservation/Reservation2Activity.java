package com.fenleno.common.reservation;

import com.fenleno.merchant.service.ServiceRecordActivity;

/** The merchant's reservations (我的预约): the service records screen. */
public class Reservation2Activity extends ServiceRecordActivity {
}
