/*
 * Shows a list of image beans as pages in a ViewPager, where each page is a bare ImageView that
 * Picasso fills from a server path built from the bean's image name. Tapping any page collects the
 * URL and id of every bean, hands them with the calling type to Add_Listing_Photo through a static
 * call, and then starts that activity with P_Id as an extra. Long-pressing a page takes whatever
 * bitmap the page is showing and opens it in a borderless, zoomable dialog sized to the screen.
 * The fields images, images_id, count and imgbitmap are shared by all pages and are overwritten on
 * each tap or long press.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdador.app.Add_Listing_Photo;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.TouchImageView;
import com.rentersbean.Edit_Image_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter_Bitmap_Add_Listed extends PagerAdapter {

    Context ctx;
    String P_Id, Calling_Type;
    /**
     * The bean list is held by reference, so getCount and the tap handler see any later change to
     * the caller's list.
     */
    private ArrayList<Edit_Image_Bean> GalImages;
    private ArrayList<String> images;
    private ArrayList<String> images_id;
    Activity Activity;
    public ImageLoader_1 imageLoader;
    Bitmap imgbitmap;
    /**
     * After a tap this holds the last loop index, so three beans leave 2; an empty list leaves the
     * previous value.
     */
    int count = 0;


    public ImageAdapter_Bitmap_Add_Listed(Context context, ArrayList<Edit_Image_Bean> arraylist_image, String p_id, String string) {
        this.ctx = context;
        this.GalImages = arraylist_image;
        this.P_Id = p_id;

        this.Calling_Type = string;
        imageLoader = new ImageLoader_1(ctx);

        Log.e("P_Id-------------------------->", "" + P_Id);
        Log.e("Calling_Type-------------------------->", "" + Calling_Type);


    }


    @Override
    public int getCount() {
        return GalImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object returned by instantiateItem is its own ImageView, so identity is the
        // whole test.
        return view == ((ImageView) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(ctx);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);


        ImageView
                image = imageView;


        // The null check comes first so equals is never called on null; a page with no image name
        // stays blank.
        if (GalImages.get(position).getImage() != null && !GalImages.get(position).getImage().equals("")) {

            String str_image = "https://rentals.example/server/php/rental/mobile/" + GalImages.get(position).getImage();
            System.out.println("----Edititem Imagages------->" + str_image);
            Log.e("image-adapter_bitmap_add_listed------->", "" + str_image);

            // fit() scales to the view's measured bounds, which the MATCH_PARENT params set above
            // provide.
            Picasso.with(ctx).load(str_image).fit().into(image);
        }


        ((ViewPager) container).addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The lists are rebuilt from the whole bean list on every tap, so the tapped
                // position is not passed on; the photo screen gets all images in list order.
                images = new ArrayList<>();
                images.clear();


                images_id = new ArrayList<>();
                images_id.clear();

                for (int i = 0; i < GalImages.size(); i++) {
                    images.add("https://rentals.example/server/php/rental/mobile/" + GalImages.get(i).getImage());
                    images_id.add(GalImages.get(i).getId());

                    count = i;
                }
                System.out.println("------intent 1------->" + count);
                // The URL and id lists travel through this static call, not the intent; only a
                // marker string and P_Id go as extras.
                Add_Listing_Photo.Update_Photo_Listed.Photo_Listed(images, images_id, Calling_Type);
                Intent int_add_photo = new Intent(ctx, Add_Listing_Photo.class);
                int_add_photo.putExtra("ADD_ITEM_FINAL", "add_item");
                int_add_photo.putExtra("ADD_ITEM_FINAL_P_Id", P_Id);
                ctx.startActivity(int_add_photo);
                ((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim.exit);
            }

        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                // Nothing has been drawn when no image loaded, so the drawable is null and no
                // dialog opens.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                if (drawable != null) {
                    imgbitmap = drawable.getBitmap();

                    showImage(imgbitmap);
                }
                // Returning true consumes the long press, so the tap listener does not also fire
                // and open the photo screen.
                return true;
            }
        });
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);

    }

    public void showImage(Bitmap imgnew) {

        // These are margins taken off the screen size, so a 1080x1920 display gives a 1060x1880
        // image view.
        int width = 20;
        int hight = 40;
        final Dialog builder = new Dialog(ctx);

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                builder.dismiss();
            }


        });


        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int display_width = display.getWidth();
        int display_height = display.getHeight();

        int imgHeight = display_height - hight;
        int imgWidth = display_width - width;

        Log.d("ScreenResoluction------->", imgWidth + "," + imgHeight);


        TouchImageView imageView = new TouchImageView(ctx);
        imageView.setImageBitmap(imgnew);

        // The TouchImageView is the dialog's only content, sized to the screen minus the margins.
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(imgWidth, imgHeight));


        // A single tap on the zoomable image closes the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        imageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {

            }
        });

        builder.show();


    }


}
