/*
 * Shows a listing's photos in a grid backed by the static photo_urls list and adds new ones by
 * upload. The add button opens a system image picker, and onActivityResult copies the chosen
 * content into a cache file. Async_Upload then posts that file and appends the returned address to
 * photo_urls only when the server reports success, so the grid and the list always match.
 */
package com.ixdador.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The photos of a listing. The listing editor's photo pager hands their addresses and ids over
 * through Update_Photo_Listed before opening this screen. "Add photo" picks a picture and uploads
 * it with the listing id to json/mobile_update_list (parts P_Id and image); the server answers
 * with the stored file's name, which joins the grid. The editor shows the new photos when it
 * comes back.
 */
public class Add_Listing_Photo extends AppCompatActivity {

	static final int PICK_PHOTO = 1;
	/**
	 * This list is static so the editor can fill it before the screen exists; each hand-over
	 * replaces it, and successful uploads append to it.
	 */
	static ArrayList<String> photo_urls = new ArrayList<String>();
	String p_id;
	Common_Loader loader;
	BaseAdapter adapter;
	TextView Tv_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listing_photos);
		getSupportActionBar().setTitle(getString(R.string.host_photos));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loader = new Common_Loader(this);
		// The id is sent as the P_Id part of each upload.
		p_id = getIntent().getStringExtra("ADD_ITEM_FINAL_P_Id");
		Tv_empty = (TextView) findViewById(R.id.listing_photos_empty);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return photo_urls.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views are reused; every cell is 300 pixels high and center-cropped.
				ImageView image = convertView == null ? new ImageView(Add_Listing_Photo.this) : (ImageView) convertView;
				image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Spaces in the address are escaped, so ".../my car.jpg" becomes
				// ".../my%20car.jpg"; the placeholder shows until Picasso has the image.
				Picasso.with(Add_Listing_Photo.this).load(photo_urls.get(position).replaceAll(" ", "%20"))
						.placeholder(R.drawable.no_image_available).into(image);
				return image;
			}
		};
		((GridView) findViewById(R.id.listing_photos_grid)).setAdapter(adapter);
		// The empty text shows only when no photos were handed over; a successful upload hides it.
		Tv_empty.setVisibility(photo_urls.isEmpty() ? View.VISIBLE : View.GONE);
		findViewById(R.id.listing_photos_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picked image comes back in onActivityResult under PICK_PHOTO.
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one without a content address, is ignored without a message.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				// Every pick is copied to the same cache file, overwriting the previous one, and
				// the upload reads that file; any exception while opening or copying shows the
				// upload error, and nothing is sent.
				File photo = new File(getCacheDir(), "listing_photo.jpg");
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(photo);
				byte[] buffer = new byte[8192];
				// The copy runs in 8 KB chunks until read reports the end of the stream.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				new Async_Upload(photo).execute();
			} catch (Exception e) {
				new Site_not_avaliable(this, "Server Error", getString(R.string.cannot_upload_file));
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	class Async_Upload extends AsyncTask<Void, Void, JSONObject> {
		File photo;

		Async_Upload(File photo) {
			this.photo = photo;
		}

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			try {
				HttpPost post = new HttpPost("https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code);
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				entity.addPart("P_Id", new StringBody(String.valueOf(p_id)));
				entity.addPart("image", new FileBody(photo, "image/jpeg"));
				post.setEntity(entity);
				String data = Fregment_Host.fetch(post);
				// A null reply or a body that is not JSON gives null, which onPostExecute reports
				// as a failed upload.
				return data == null ? null : new JSONObject(data);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			loader.dismiss();
			// Only the status "successfully added" counts; the image field names the stored file,
			// whose address is added to the grid.
			if (result != null && result.optString("status").equals("successfully added")) {
				photo_urls.add("https://rentals.example/server/php/rental/mobile/" + result.optString("image"));
				adapter.notifyDataSetChanged();
				Tv_empty.setVisibility(View.GONE);
			} else {
				new Site_not_avaliable(Add_Listing_Photo.this, "Server Error", getString(R.string.cannot_upload_file));
			}
		}
	}

	/** The listing's photo addresses, handed over before this screen opens; ids and calling type are not needed here. */
	public static class Update_Photo_Listed {
		public static void Photo_Listed(ArrayList<String> images, ArrayList<String> images_id, String callingType) {
			// A copy of the caller's list is stored, so later changes to that list do not reach
			// the grid.
			photo_urls = new ArrayList<String>(images);
		}
	}
}
