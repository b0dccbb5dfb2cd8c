/*
 * Launcher Activity that, after the required super call, runs the promo toast step and then the
 * promo banner step, in that order.
 */
package com.welrafen.tiny.construction.crane.craft;

import android.app.Activity;
import android.os.Bundle;

import com.renbetix.notice.PromoNotice;

import nm.BannerHelper;

/**
 * The launcher Activity. The game's own view belongs to its engine, which is not part of this
 * project; this start only runs the promo toast and the promo banner.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if an Activity's onCreate skips the super call.
        super.onCreate(savedInstanceState);
        PromoNotice.showOncePromoToast(this);
        BannerHelper.showPromoBanner(this);
    }
}
