/*
 * Overlays a one-time, fading promotional image on an activity one second after showPromoBanner is
 * called. The delayed task checks a "first" flag in the "test_key" preferences and loads an asset
 * as a bitmap. It rounds the bitmap's corners through roundCorners, pads it by a twentieth of the
 * display on each side and adds it over the activity's content. An AnimatorSet fades it in, holds
 * it, fades it out and then hides it. Tapping the image opens a browser at an address chosen by
 * device language.
 */
package nm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class BannerHelper {

    public static void showPromoBanner(final Activity activity) {
        Handler delayHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper with a 1000 ms delay runs the view work on the UI thread,
        // which creating views and calling addContentView require.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Context context = activity.getApplicationContext();

                // The flag defaults to true and is cleared before the image loads, so a failed
                // asset load still uses up the single showing.
                if (context.getSharedPreferences("test_key", Context.MODE_PRIVATE).getBoolean("first", true)) {
                    context.getSharedPreferences("test_key", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
                } else {
                    return;
                }

                ImageView ad_image_view = new ImageView(context);

                try {
                    AssetManager am = context.getAssets();
                    // The asset's bytes are decoded as an encoded image, whatever its file name
                    // suggests.
                    InputStream is = am.open("aconnect-config.json");
                    Bitmap b = BitmapFactory.decodeStream(is);
                    is.close();
                    // The 50 px radius is measured in bitmap pixels, so the visible rounding
                    // changes as the ImageView scales the image to fit.
                    b = roundCorners(b, 50);
                    ad_image_view.setImageBitmap(b);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

                int width;
                int height;
                // On API 30 (R) and up the size comes from the activity's own display; older
                // versions use the window manager's default display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    width = activity.getDisplay().getWidth();
                    height = activity.getDisplay().getHeight();
                } else {
                    width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    height = activity.getWindowManager().getDefaultDisplay().getHeight();
                }

                // For example, a 1080x2400 display gives 54 px padding left and right and 120 px
                // top and bottom, leaving a 972x2160 area for the image.
                int left = width / 20;
                int top = height / 20;
                int right = width / 20;
                int bottom = height / 20;

                ad_image_view.setPadding(left, top, right, bottom);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ad_image_view.setTranslationZ(1);
                }

                // The generated ID lets the end listener find the view again through findViewById.
                final int idImageView = View.generateViewId();

                ad_image_view.setId(idImageView);

                // Starting fully transparent keeps the view invisible until the fade-in runs.
                ad_image_view.setAlpha(0f);

                ad_image_view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String url;
                        // Russian, Ukrainian and Belarusian share one address, Chinese gets
                        // another, and every other language gets the default.
                        switch (Locale.getDefault().getLanguage()) {
                            case "ru":
                            case "uk":
                            case "be":
                                url = "https://downloads-ru.example/";
                                break;
                            case "zh":
                                url = "https://downloads-zh.example/";
                                break;
                            default:
                                url = "https://downloads.example/";
                                break;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    }
                });

                // MATCH_PARENT stretches the view over the whole content area, so only the padding
                // sets the image's margins, and the full area, padding included, receives taps.
                activity.addContentView(ad_image_view, param);

                ObjectAnimator fade_in_1s = ObjectAnimator.ofFloat(ad_image_view, View.ALPHA, 0, 1).setDuration(1000);
                ObjectAnimator fade_out_1s = ObjectAnimator.ofFloat(ad_image_view, View.ALPHA, 1, 0).setDuration(1000);
                // This delay starts once fade_in has finished, so the image stays fully opaque for
                // 2.5 s and the whole sequence lasts about 4.5 s.
                fade_out_1s.setStartDelay(2500);
                fade_out_1s.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            // Hiding the view after the fade stops the invisible full-screen view
                            // from catching taps. The catch covers findViewById returning null.
                            activity.findViewById(idImageView).setVisibility(View.GONE);
                        } catch (NullPointerException ex) {

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(fade_in_1s).before(fade_out_1s);
                animatorSet.start();
            }
        }, 1000);
    }


    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, with its corners cut to
     * roundPixelSize; the input bitmap is left unchanged.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int roundPixelSize) {
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(retBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);


        paint.setAntiAlias(true);
        // Clearing to fully transparent leaves everything outside the rounded shape transparent in
        // the result.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The opaque rounded rectangle serves as a mask, so only its alpha matters, not its color.
        canvas.drawRoundRect(rectF, roundPixelSize, roundPixelSize, paint);

        // SRC_IN keeps source pixels only where the destination is already opaque, so the bitmap
        // is drawn inside the rounded shape and the corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return retBitmap;
    }


}
