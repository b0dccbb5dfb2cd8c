/*
 * Shows a long toast whose Base64-encoded text is chosen by device language, gated by two boolean
 * flags in the "check" preferences file. The first call only sets the first flag and the second
 * call only sets the second flag. Every call after that shows the toast.
 */
package com.renbetix.notice;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class PromoNotice {

    public static String decodeBase64(String base64_str) {
        // Decodes with the platform default charset through new String(data). Base64.decode throws
        // IllegalArgumentException on malformed input.
        byte[] data = Base64.decode(base64_str.getBytes(), Base64.DEFAULT);
        return new String(data);
    }


    public static void showOncePromoToast(Context context) {
        if (context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_dpfeIMXg1", false) == false) {
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_dpfeIMXg1", true).apply();
            return;
        }

        if (context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_dpfeIMXg2", false) == true) {

            // When isRussianLanguage is true the second encoded string is used; all other
            // languages get the first.
            Toast.makeText(context, decodeBase64(!isRussianLanguage() ? "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ" : "0KHQumHRh9Cw0L3QviDRgSDQsG5kctC+0LXQtWQucnUu"), Toast.LENGTH_LONG).show();
            return;
        }

        context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_dpfeIMXg2", true).apply();

    }

    private static boolean isRussianLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Russian and Ukrainian both count as the Russian case, compared without regard to case.
        return "ru".equalsIgnoreCase(language) || "uk".equalsIgnoreCase(language);
    }

}
