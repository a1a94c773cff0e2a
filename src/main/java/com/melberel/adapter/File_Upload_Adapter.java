/*
 * Lists uploaded documents by name, each row with a close icon that deletes that document on the
 * server. Tapping the icon posts the row's document id from an Async_delete task, which shows the
 * adapter's Common_Loader while the request runs. On success it opens an alert whose OK restarts
 * File_Uploading; otherwise it shows a not-deleted snackbar. getNewHttpClient builds the HTTP
 * client each task uses and shuts down afterwards. The context is cast to Activity for the
 * snackbar and for finishing, so it must be an Activity.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.Common_Loader;
import com.ixdador.app.File_Uploading;
import com.ixdador.app.Fregment_Homepage;
import com.ixdador.app.PkDialog;
import com.ixdador.app.R;
import com.nispok.snackbar.Snackbar;
import com.rentersbean.Document_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class File_Upload_Adapter extends BaseAdapter {
	ArrayList<Document_Bean> arrayList ;
	LayoutInflater mInflater;
	Context context;
	Common_Loader custom_common_loader;
	Context ctx;
	public File_Upload_Adapter adpter;
	Bitmap bitmap;
	public File_Upload_Adapter(Context c,ArrayList<Document_Bean> arraylist2,File_Upload_Adapter adapt) 
	{
		mInflater = LayoutInflater.from(c);
		ctx=c;
		arrayList=arraylist2;
		context=c;
		adpter=adapt;
		// One loader is made per adapter; Async_delete is an inner class, so it shows and
		// dismisses this same instance.
		custom_common_loader = new Common_Loader(ctx);
	}
	
	@Override
	public int getCount() 
	{
		return arrayList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return arrayList;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder1 holder;
		// View-holder pattern: the two child views are looked up once per inflated row, then
		// reused through the tag when the list recycles that row.
		if (convertView == null) 
		{
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.file_list_layout, null);
			holder.txt_file_name = (TextView) convertView.findViewById(R.id.txt_file_name);
			holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder1) convertView.getTag();
		}
		if(arrayList.size() > 0 )
		{
			// A null name clears the text, so a recycled row does not keep the previous document's
			// name.
			if(arrayList.get(position).getOriginal_name() != null)
			{
				System.out.println("-----getOriginal_name------------>"+arrayList.get(position).getOriginal_name().toString());
				holder.txt_file_name.setText(arrayList.get(position).getOriginal_name().toString());
			}
			else
			{
				holder.txt_file_name.setText("");
			}
		}
		
		holder.img_close.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Rows without a document id ignore the close tap. position is captured when the
				// row is bound, so the listener is set again on every bind to follow recycling.
				if(arrayList.get(position).getDocument_id()!= null)
				{
					// The task's loader, alert and context come from this adapter, because
					// Async_delete is created from within it. The newly built adapter over the
					// same list is only stored in the task's ad field.
					adpter=new File_Upload_Adapter(context,arrayList,adpter);
					
					String str_document_id=arrayList.get(position).getDocument_id();
					System.out.println("-----str_document_id---->"+str_document_id);
					new Async_delete(str_document_id,adpter).execute();
				}
				
			}
		});
		return convertView;
	}
	
	/**
	 * Shown after a successful delete. OK dismisses the dialog, finishes the current Activity and
	 * starts File_Uploading, so the list is rebuilt on a fresh screen.
	 */
	private void Alert(String title,String alert) {
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(context.getResources().getString(R.string.ok),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						((Activity) context).finish();
						
						Intent check_availability1 = new Intent(context, File_Uploading.class);
						// CLEAR_TOP brings an existing File_Uploading in the task to the front and
						// closes the activities above it, instead of stacking a second copy.
						check_availability1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(check_availability1);
						notifyDataSetChanged();
					}
				});

		mDialog.show();
	}

	
	
	class ViewHolder1 {
		
		TextView txt_file_name;
		ImageView img_close;
		
	}
	
	// HTTP client that verifies server certificates and host names with the system defaults
	public static DefaultHttpClient getNewHttpClient() {

	    // Both schemes are registered on a thread-safe connection manager using HTTP/1.1 and UTF-8
	    // content. If setup throws, a DefaultHttpClient with library defaults is returned instead,
	    // so the result is never null.
	    DefaultHttpClient client=null;
	    try {
	        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, "UTF-8");
	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));
	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

	        client=new DefaultHttpClient(ccm, params);
	        return client;
	    } catch (Exception e) {
	        client=new DefaultHttpClient();
	        return client;
	    }
	}
	
	class Async_delete extends AsyncTask<Object, Void, Boolean>
    {
    	private  String Response3="";
    	/**
    	 * Starts as "msg", which never equals the success text. A true result without a parsed
    	 * status, such as a reply whose JSON lacks "status", therefore ends in the not-deleted
    	 * snackbar.
    	 */
    	private String response_status_msg3="msg";
    	private boolean status3;
    	/**
    	 * The language code is read when the task object is created, not when it runs.
    	 */
    	String Url3 = "https://rentals.example/json/delete_files?language="+Fregment_Homepage.str_language_code;
    	String str_document_id="";
    	File_Upload_Adapter ad;
  
    	Async_delete(String str_doc_id,File_Upload_Adapter add)
    	{
    		str_document_id=str_doc_id;
    		ad=add;
    	}
    	
        @Override
        protected void onPreExecute()
        {
        	// Runs on the UI thread before doInBackground, so the loader is visible for the whole
        	// request.
        	custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj)
        {
        	DefaultHttpClient httpclient = (DefaultHttpClient) getNewHttpClient();
        	try 
        	{
        		
				System.out.println("--------------delete url---------------------------->"+Url3);
                HttpPost httppost = new HttpPost(Url3);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);
                
                nameValuePairs.add(new BasicNameValuePair("document_id",str_document_id));
                System.out.println("------------document id--------------->"+str_document_id);
                
				// Sends document_id as an application/x-www-form-urlencoded body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
          
                int status_code3 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status_code3-------------"+status_code3);
				if (status_code3 == 200) 
				{
					status3 = true;
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					System.out.println("-------------------data--------------->"+data);

					JSONObject data3=new JSONObject(data);
					// If the JSON has no "status" key, getString throws JSONException. status3 was
					// already set true above, so the task still reports true with the message left
					// at "msg".
					response_status_msg3=data3.getString("status");
					System.out.println("-------------------response_status_msg3--------------->"+response_status_msg3);
					status3=true;
				}
				else
				{
					status3=false;
					// On non-200 replies, consuming the body releases the connection before
					// shutdown.
					if (response.getEntity() != null) response.getEntity().consumeContent();
				}
			} 
        	catch (UnsupportedEncodingException e) 
        	{
				e.printStackTrace();
			}
        	catch (ClientProtocolException e) 
        	{
				e.printStackTrace();
			} 
        	catch (IllegalStateException e)
        	{
				e.printStackTrace();
			} 
        	catch (IOException e)
        	{
				e.printStackTrace();
				status3 = true;
			}
        	catch (JSONException e)
    		{
    			e.printStackTrace();
    		}
        	finally
        	{
        		// Each task builds its own client, so its connection manager is shut down here
        		// whatever the outcome.
        		httpclient.getConnectionManager().shutdown();
        	}
			// Caught exceptions are printed; a network failure also sets status3 so the not-deleted
			// message is shown. Otherwise the result is whatever status3 held at that
			// point: false if no 200 was seen, true after one.
			return status3;
        }
        
        @Override
        protected void onPostExecute(Boolean result) 
        {
        	// Runs on the UI thread; the loader is dismissed on every branch.
        	if(result)
        	{
        		custom_common_loader.dismiss();
        		// This is an exact, case-sensitive match against the server's status text. Any
        		// other value, including the initial "msg", takes the snackbar branch.
        		if(response_status_msg3.equals("Deleted Successfully"))
		 		{
        			custom_common_loader.dismiss();
        			Alert(ctx.getResources().getString(R.string.alert1),ctx.getResources().getString(R.string.file_delete));
		 		}
		 		else 
                {
		 			final Typeface tf = Typeface.createFromAsset(context.getAssets(),
							"fonts/Raleway-Regular.ttf");
					Snackbar.with(context.getApplicationContext())
							.text(ctx.getResources().getString(R.string.not_deleted))
							.color(context.getResources().getColor(
									R.color.app_color))
							.textColor(context.getResources().getColor(R.color.white)).
							textTypeface(tf).
							swipeToDismiss(true).
							duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show((Activity) context);
                	custom_common_loader.dismiss();
                }
        	}
        	else
        	{
        		custom_common_loader.dismiss();
        	}
        	super.onPostExecute(result);
        }
    }
}
