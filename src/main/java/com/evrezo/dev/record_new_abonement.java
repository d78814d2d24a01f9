package com.evrezo.dev;

/**
 * Sign-up for a service subscription, sent and answered like the VIP sign-up.
 */
public class record_new_abonement extends record_new_vip {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_new_abonement;
    }

    @Override
    protected String getStation() {
        return "Абонемент";
    }
}
