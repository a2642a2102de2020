/*
 * Fills an inflated image-ad layout on the main thread. It decodes the cached image file into a
 * bitmap and stores the clickable image layout on the controller for later click tracking. It
 * writes the ad mark, button text, summary and brand into whichever of those text views the chosen
 * layout contains, then shows the bitmap.
 */
package ad.interstitial.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import app.landing.ResourceUtils;

public class ImageBindTask implements Runnable {

    public final InterstitialUIController uiController;
    public final String imagePath;

    public ImageBindTask(InterstitialUIController uiController, String imagePath) {
        this.uiController = uiController;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // decodeFile returns null when the file cannot be decoded, and the picture view then gets
        // no image.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, ResourceUtils.getBitmapOptions());

        // Saved on the controller because trackAdEvent reads this layout's recorded view events
        // when it reports a CLICK.
        uiController.imageLayout = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_ad_image_layout"));
        ImageView pictureView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_ad_picture_view"));
        TextView adMarkView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_tv_adMark"));
        TextView btnView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_download_btn"));
        TextView summaryView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_summary"));
        TextView brandView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_brand"));
        // Each text view is checked for null, so a layout that lacks one is still filled with the
        // rest.
        if (adMarkView != null) {
            adMarkView.setText(uiController.adData.adMark);
        }

        if (btnView != null) {
            btnView.setText(uiController.adData.buttonText);
        }

        if (summaryView != null) {
            summaryView.setText(uiController.adData.summary);
        }

        if (brandView != null) {
            brandView.setText(uiController.adData.brand);
        }

        // The picture view is used without a check, so every image layout has to provide this id.
        pictureView.setImageBitmap(bitmap);
    }

}
