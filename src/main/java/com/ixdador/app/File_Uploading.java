/*
 * Activity screen that lists the documents attached to one property id, lets the user pick a PDF
 * or Word file, and uploads it against that id. onCreate builds the action bar and views, then
 * init resolves the id from the launch extras or from the saved "pid" preference and starts
 * Asy_file_list, which fetches the product JSON and fills arrayList_documents for the list
 * adapter. A picked file comes back through onActivityResult, which sets selectedFilePath and
 * file_body and may start UploadFileTask at once. That task posts P_Id and the file as multipart
 * data, and the dialog it shows reloads the list when dismissed. The two download helpers enqueue
 * DownloadManager requests and register receivers that report the status of the matching download
 * id.
 */
package com.ixdador.app;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nispok.snackbar.Snackbar;
import com.melberel.adapter.File_Upload_Adapter;
import com.rentersbean.Document_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class File_Uploading extends AppCompatActivity {

    /**
     * Floating button that opens the system file chooser through showFileChooser.
     */
    FloatingActionButton file_attach;
    TextView txt_file_path;
    /**
     * Request code that onActivityResult checks, so results from other activities are ignored.
     */
    private static final int PICK_FILE_REQUEST = 1;
    /**
     * Filesystem path resolved from the picked Uri. It stays null until a file is picked, and both
     * upload buttons check it and its extension before starting UploadFileTask.
     */
    private String selectedFilePath;
    Button btn_upload;
    ActionBar actionBar;
    ListView list_docs;
    File_Upload_Adapter adapter;
    RelativeLayout rel_empty;
    File digital_file;
    /**
     * Multipart part sent under the "document" key. Only onActivityResult sets it, so a tap on an
     * upload button sends the last file that resolved to a regular file.
     */
    FileBody file_body;
    /**
     * Value of the response's "status" field. UploadFileTask writes it on its background thread
     * and reads it in onPostExecute, once the background work has finished.
     */
    String StrMessage = "";
    /**
     * Id returned by the latest enqueue. Each completion receiver compares the broadcast id with
     * it, so only the most recently queued download is reported.
     */
    private long myDownloadReference;
    DownloadManager downloadManager;
    ColorDrawable colorDrawable = new ColorDrawable();
    private BroadcastReceiver receiverDownloadComplete;
    private BroadcastReceiver receiverNotificationClicked;
    DownloadManager.Request request;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Static value read from preferences in init and sent as the "code" query parameter when
     * Asy_file_list builds its URL.
     */
    public static String shared_currencylist_value;
    /**
     * Property id sent with every upload and placed in the list URL. It is empty until init reads
     * the saved "pid" preference.
     */
    String str_p_id="";
    Common_Loader custom_common_loader;
    ConnectionDetector cd;
    /**
     * List that backs the adapter. It is replaced only on the UI thread, in
     * Asy_file_list.onPostExecute, and never while a background task is running.
     */
    ArrayList<Document_Bean> arrayList_documents=new ArrayList<Document_Bean>();
    ArrayList<String> arrayList_1=new ArrayList<String>();
    TextView tv_photos_action_bar;
    /**
     * Typeface loaded once in onCreate and applied to every Snackbar that reports download
     * progress.
     */
    Typeface tf;
    /**
     * Sets up the screen in a fixed order: the loader, the connection helper and the
     * DownloadManager first, then the action bar, preferences, views and the upload button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_uploading_list);

        arrayList_documents.clear();
        custom_common_loader=new Common_Loader(this);
        cd=new ConnectionDetector(File_Uploading.this);
        // The download helpers enqueue requests and query status through this service, so it must
        // be assigned before either of them can run.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Actionbar_Menu();

        // Must be assigned before init(), because init reads "currency_valuw" from this object
        // before it looks the preferences up again.
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
        // init looks up btn_upload, so the listener below can only be attached after this call.
        init();

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null path means no usable file has been picked yet, which leads to the "choose
                // a valid file" alert.
                if(selectedFilePath!=null){
                    // Only a path ending in .pdf, .docx or .doc passes.
                    if (selectedFilePath.endsWith(".pdf") || selectedFilePath.endsWith(".docx") || selectedFilePath.endsWith(".doc")) {
                        new UploadFileTask().execute();
                    } else {
                        Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.file_format_not_supported));
                    }
                } else {
                    Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.choose_vaild_file));
                }
            }
        });
    }

    /**
     * Set to true only by downloadFile, after it registers its receivers. onPause checks it so
     * that unregisterReceiver is not called on receivers that were never registered, because that
     * call throws IllegalArgumentException.
     */
    boolean recieversRegistered = false;

    /**
     * Unregisters the download receivers when the flag shows they were registered.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (receiverNotificationClicked != null && recieversRegistered)
            unregisterReceiver(receiverNotificationClicked);

        if (receiverDownloadComplete != null && recieversRegistered)
            unregisterReceiver(receiverDownloadComplete);
    }

    @Override
    protected void onResume() {
        super.onResume();

        recieversRegistered = false;
    }

    /**
     * Finds the views, settles which property id this screen works on, wires the chooser button
     * and starts the first load of the document list.
     */
    public void init(){
        file_attach = (FloatingActionButton) findViewById(R.id.file);
        list_docs = (ListView) findViewById(R.id.list_docss);
        txt_file_path=(TextView)findViewById(R.id.txt_file_path);
        btn_upload=(Button)findViewById(R.id.btn_file_upload);
        rel_empty=(RelativeLayout)findViewById(R.id.rel_file_upload);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        // Reads from the preferences assigned in onCreate, so init must not be called before that
        // assignment.
        shared_currencylist_value = preferences.getString("currency_valuw", "");

        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        // The empty-state layout stays visible until Asy_file_list.onPostExecute receives at least
        // one document and hides it.
        rel_empty.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // The id from the extras is saved under "pid" so that a later launch without extras reuses
        // it. For example, a launch with id "42" stores "42", and the next launch without extras
        // reads "42" at the later lookup.
        if (bundle != null) {
            str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_3", "");
            str_p_id = String.valueOf(str_p_id);
            if (str_p_id != null && !str_p_id.equals("")) {
                editor.putString("pid", str_p_id);
                editor.commit();
                str_p_id = preferences.getString("pid", "");
            }
        }
        file_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });
        // Always re-reads the saved value, so str_p_id is the persisted id, or an empty string
        // when no id was ever stored.
        str_p_id = preferences.getString("pid", "");
        System.out.println("-------preference pid------------->" + str_p_id);
        // Must follow the id lookup, because the Asy_file_list constructor builds its URL from
        // str_p_id when it is created.
        new Asy_file_list().execute();
    }

    /**
     * Puts a custom title view into the action bar. Its "done" button is hidden, but it runs the
     * same checks as btn_upload, and the back arrow is tinted with the app colour.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(
                R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_new_layout, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.textView__dis);
        mTitleTextView.setText(getResources().getString(R.string.document_upload));

        RelativeLayout relative_editor = (RelativeLayout) mCustomView.findViewById(R.id.relative_editor_2);
        relative_editor.setVisibility(View.VISIBLE);
        Button imageButton_done = (Button) mCustomView.findViewById(R.id.done);
        imageButton_done.setVisibility(View.GONE);
        imageButton_done.setText(getResources().getString(R.string.Upload));
        imageButton_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFilePath!=null) {
                    // endsWith is case-sensitive, so a path ending in ".PDF" falls through to the
                    // unsupported-format alert.
                    if (selectedFilePath.endsWith(".pdf") || selectedFilePath.endsWith(".docx") || selectedFilePath.endsWith(".doc")) {
                        new UploadFileTask().execute();
                    } else {
                        Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.file_format_not_supported));
                    }
                } else {
                    Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.choose_vaild_file));
                }
            }
        });
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /*-----------back button-----------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        return false;
    }

    /**
     * Accepts any MIME type; the extension is checked only after the pick. The result comes back
     * to onActivityResult under PICK_FILE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_FILE_REQUEST);

    }

    /**
     * Handles only successful results for the file-pick request that carry data. It resolves the
     * Uri to a path, builds file_body and starts the upload when the file is both supported and
     * present on disk.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FILE_REQUEST && data != null) {

                try {
                    // Becomes true only for a supported extension, and is cleared again below if
                    // the path does not name a regular file.
                    boolean upload = false;
                    Uri selectedFileUri = data.getData();
                    selectedFilePath = FilePath.getPath(this, selectedFileUri);

                    if (selectedFilePath != null && !selectedFilePath.equals("")) {
                        if (selectedFilePath != null) {
                            // The upload starts as soon as a supported file is picked, without a
                            // tap on the upload button, once file_body holds that file (below).
                            if (selectedFilePath.endsWith(".pdf") || selectedFilePath.endsWith(".docx") || selectedFilePath.endsWith(".doc")) {
                                upload = true;
                            } else {
                                Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.file_format_not_supported));
                            }
                        } else {
                            Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.choose_vaild_file));
                        }

                    } else {
                        Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.cannot_upload_file));
                    }
                    // With a null, empty or "null" path, the content stream is opened only to be
                    // printed and closed, and the path stays unusable. A null path then makes new
                    // File throw, the catch takes over, and file_body keeps its previous value.
                    if (selectedFilePath == null
                            || selectedFilePath.isEmpty()
                            || selectedFilePath
                            .equalsIgnoreCase("null")) {
                        InputStream is = getContentResolver().openInputStream(
                                selectedFileUri);
                        System.out.println(is.toString());
                        is.close();
                    }
                    // An empty path gives a File whose isFile() is false, so the next check clears
                    // file_body.
                    if (selectedFileUri != null) {
                        digital_file = new File(selectedFilePath);

                    } else {
                        getContentResolver().openInputStream(
                                selectedFileUri);
                        digital_file = null;
                    }

                    // file_body is replaced only when the path names an existing regular file.
                    // Otherwise it is cleared and no automatic upload starts.
                    if (digital_file != null && digital_file.isFile()) {
                        file_body = new FileBody(digital_file);
                    } else {
                        file_body = null;
                        upload = false;
                    }
                    if (upload) {
                        new UploadFileTask().execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /********************************
     * Creating class
     ********************************/

    class UploadFileTask extends AsyncTask<Object, Void, Boolean> {

        /**
         * Returned to onPostExecute. It becomes true only when the response body parses as JSON
         * that has a "status" field.
         */
        boolean status = false;
        int statuss;
        String url, result;
        String Response_Message = "data";
        private String Response = "";
        private StringBuilder s;

        public UploadFileTask() {
            // The URL is fixed when the task is built, so the language code in effect at that
            // moment is the one sent.
            url = "https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown here and dismissed first thing in onPostExecute, whatever the outcome.
            custom_common_loader.show();
        }

        /**
         * Builds a browser-compatible multipart body holding P_Id and, when file_body is set, the
         * file under "document". It reads the whole reply as UTF-8, parses it as JSON and keeps
         * its "status" text in StrMessage.
         */
        @Override
        protected Boolean doInBackground(Object... obj) {
            System.out.println("--------Adding Digital File url----------------"+"Add Digitial File");
            try {
                HttpPost postRequest = new HttpPost(url);
                HttpClient httpClient = new DefaultHttpClient();
                MultipartEntity reqEntity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE);
                try {
                    reqEntity.addPart("P_Id", new StringBody(String.valueOf(str_p_id)));
                    Log.e("update document list---->",url);

                    // When no file was resolved, only P_Id is posted.
                    if (file_body != null) {
                        System.out.println(
                                "File Body is not null");
                        reqEntity.addPart("document", file_body);
                    } else {
                        System.out.println(
                                "File Body is null");
                    }
                    System.out.println("--------------------------");
                    Log.d("Values--------->", "" + reqEntity);
                    postRequest.setEntity(reqEntity);
                    HttpResponse response = httpClient.execute(postRequest);
                    response.getStatusLine().getStatusCode();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            response.getEntity().getContent(), "UTF-8"));

                    s = new StringBuilder();
                    // Lines are joined without separators, which leaves a JSON body unchanged
                    // apart from its line breaks.
                    while ((Response = reader.readLine()) != null) {
                        s = s.append(Response);

                    }
                    Log.e("Response--------->", "" + s);
                    result = s.toString();
                    System.out.println(result+"-------result--------");

                    // A reply that is not JSON, or that lacks "status", throws here, so status
                    // stays false and the "only PDF" alert follows.
                    JSONObject jobj = new JSONObject(String.valueOf(s));
                    StrMessage = jobj.getString("status");
                    System.out.println("------11111---------"+StrMessage);
                    status = true;
                    Log.d("Response--Msg------->", "" + Response_Message);

                } catch (Exception e) {
                    Log.d("Exception", "" + e);
                    reqEntity.addPart("picture", new StringBody(""));
                } finally {
                    // Runs on success and on failure, so each task releases the connections of its
                    // own client.
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (Exception e) {

                e.getStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            custom_common_loader.dismiss();
            System.out.println(result+"-------------------");

            if (result) {
                System.out.println(result.toString());
                if (StrMessage.equalsIgnoreCase(getResources().getString(R.string.Added_Successfully))){
                    Alert1(getResources().getString(R.string.success), StrMessage);
                }else{
                    Alert(getResources().getString(R.string.alert_title), StrMessage);
                }


            } else {
                Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.only_pdf));
            }
            super.onPostExecute(result);
        }
    }

    /********************************
     * Downloading data values
     ********************************/

    private void downloadFile(String str_file_name) {
        // The request goes to the same endpoint as the upload. str_file_name is used only for the
        // title, the description and the saved file name.
        Uri uri = Uri.parse("https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code);

        System.out.println("===============uri=====goms======>" + uri);
        request = new DownloadManager.Request(uri);
        request.setDescription("Downloading " + str_file_name);
        request.setTitle(str_file_name);

        // Saves the download into the public Downloads directory under the given name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, str_file_name);
        request.setVisibleInDownloadsUi(true);

        request.setShowRunningNotification(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);

        // The id returned here is what the completion receiver matches against.
        myDownloadReference = downloadManager.enqueue(request);
        IntentFilter intentFilterNotificationClicked = new IntentFilter(
                DownloadManager.ACTION_NOTIFICATION_CLICKED);

        receiverNotificationClicked = new BroadcastReceiver() {

            // Reads the clicked download ids and takes no action on them.
            public void onReceive(Context context, Intent intent) {
                String extraID = DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS;
                long[] references = intent.getLongArrayExtra(extraID);

                for (long reference : references) {
                }
            }
        };

        IntentFilter intentFilterDownloadComplete = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        receiverDownloadComplete = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                String extraID = DownloadManager.EXTRA_DOWNLOAD_ID;
                long reference = intent.getLongExtra(extraID, -1);

                // Broadcasts for other downloads carry other ids and are ignored.
                if (myDownloadReference == reference) {

                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(reference);
                    Cursor c = downloadManager.query(q);

                    c.moveToFirst();
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int columnIndexMsg = c
                            .getColumnIndex(DownloadManager.COLUMN_REASON);
                    int messageIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    c.getString(messageIndex);
                    c.getInt(columnIndexMsg);

                    // Successful and failed downloads open a dialog, which also reloads the
                    // document list on OK. Paused, pending and running downloads show a short
                    // Snackbar in the app colours.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            Alert(getResources().getString(R.string.success), getResources().getString(R.string.success));
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            Snackbar.with(getApplicationContext()) // context
                                    .text("Paused") // text to display
                                    .color(getResources().getColor(
                                            R.color.app_color))
                                    .textColor(getResources().getColor(R.color.white))
                                    .textTypeface(tf)
                                    .swipeToDismiss(true)
                                    .duration(
                                            Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .show(File_Uploading.this);

                            break;
                        case DownloadManager.STATUS_PENDING:
                            Snackbar.with(getApplicationContext()) // context
                                    .text(getString(R.string.Pending)) // text to display
                                    .color(getResources().getColor(
                                            R.color.app_color))
                                    .textColor(getResources().getColor(R.color.white))
                                    .textTypeface(tf)
                                    .swipeToDismiss(true)
                                    .duration(
                                            Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .show(File_Uploading.this);

                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Snackbar.with(getApplicationContext()) // context
                                    .text("Downloading") // text to display
                                    .color(getResources().getColor(
                                            R.color.app_color))
                                    .textColor(getResources().getColor(R.color.white))
                                    .textTypeface(tf)
                                    .swipeToDismiss(true)
                                    .duration(
                                            Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .show(File_Uploading.this);

                            break;
                        case DownloadManager.STATUS_FAILED:
                            Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.fail));

                            break;
                    }

                }

            }
        };

        // register download complete and notification click service
        registerReceiver(receiverNotificationClicked,
                intentFilterNotificationClicked);
        registerReceiver(receiverDownloadComplete, intentFilterDownloadComplete);

        // Lets onPause unregister both receivers that were just registered.
        recieversRegistered = true;
    }

    /********************************
     * Alert popup
     ********************************/

    private void Alert1(String title, String alert){
        // Success dialog. Its OK button reloads the document list before it closes.
        final PkDialog mDialog = new PkDialog(File_Uploading.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reload needs a new task object, because an AsyncTask instance can be
                // executed only once.
                new Asy_file_list().execute();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /********************************
     * Alert popup
     ********************************/

    private void Alert(String title, String alert) {
        // General alert dialog. Its OK button also reloads the list and dismisses the loader, so
        // the loader is hidden even when the alert appears before a task has finished.
        final PkDialog mDialog = new PkDialog(File_Uploading.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Asy_file_list().execute();
                custom_common_loader.dismiss();
                mDialog.dismiss();


            }
        });
        mDialog.show();
    }

    /********************************
     * Calling the Asyntask class
     ********************************/

    class Asy_file_list extends AsyncTask<Void, Void, Boolean> {
        HttpResponse response;
        HttpClient httpclient;
        HttpGet httpget;
        int statusCode;
        boolean status = false;
        /**
         * True when the product array has at least one entry, and false when it is empty.
         */
        boolean status_empty = false;
        String url;
        // Getting array from json....
        JSONArray moreDetails;

        private ProgressDialog progress = null;
        int  count;
        /**
         * Buffer filled on the background thread. It is copied into arrayList_documents only in
         * onPostExecute, so the adapter's list never changes off the UI thread.
         */
        ArrayList<Document_Bean> loaded_documents = new ArrayList<Document_Bean>();

        public Asy_file_list() {
            // Built at construction from str_p_id, the currency code and the language code, which
            // is why init resolves the id before it creates the task.
            url = "https://rentals.example/json/product_edit?p_id=" + str_p_id + "&code=" + shared_currencylist_value + "&language=" + Fregment_Homepage.str_language_code;
        }

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("Edit_Product_Url----->", "" + url);
                System.out.println("-------------url-------------->" + url);
                httpget = new HttpGet(url);
                httpclient = new DefaultHttpClient();
                response = httpclient.execute(httpget);
                statusCode = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + statusCode);
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    // Keeps only the text from the first "{" to the last "}", so text around the
                    // JSON object is dropped. For example, 'x{"product":[]}\n' becomes
                    // '{"product":[]}'. A body with no "{" makes substring throw, and the task
                    // returns false.
                    JSONObject jsono = new JSONObject(data.substring(
                            data.indexOf("{"), data.lastIndexOf("}") + 1));


                    System.out.println("------Load jsono---->" + jsono);

                    // CALLING ACTUAL DATA FROM JSONARRAY

                    JSONArray jarray = jsono.getJSONArray("product");
                    Log.e("Json_Array_product-------->", "" + jarray);

                    // Filled off the UI thread and handed over in onPostExecute. A parse error
                    // further down leaves the shown list as it is.
                    loaded_documents.clear();

                    // An empty product array still counts as success with no documents, so
                    // onPostExecute clears the shown list.
                    if (jarray.length() > 0) {

                        // Each pass overwrites moreDetails, so with two products only the second
                        // product's documents are loaded.
                        for (int i = 0; i < jarray.length(); i++) {


                            JSONObject c = jarray.getJSONObject(i);

                            moreDetails = c.getJSONArray("document");

                            System.out.println("------More Details-------->" + moreDetails);
                        }

                        if (moreDetails.length() > 0) {
                            arrayList_1.clear();
                            for (int k = 0; k < moreDetails.length(); k++) {


                                JSONObject object1 = moreDetails.getJSONObject(k);


                                // Each bean takes doc_name, original_name and document_id. A
                                // missing key throws before status is set, and the whole load
                                // returns false.
                                Document_Bean bean = new Document_Bean();
                                bean.setStr_file_name(object1.getString("doc_name").toString());
                                bean.setOriginal_name(object1.getString("original_name").toString());
                                bean.setDocument_id(object1.getString("document_id").toString());
                                loaded_documents.add(bean);
                                System.out.println("===arrayList_documents====>"+loaded_documents.get(k).getOriginal_name().toString());
                            }
                        }
                        status = true;
                        status_empty = true;

                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {

                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();


            } finally {
                // The client is shut down only if it was created; a failure before that point
                // leaves nothing to release.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {


            if (result) {
                custom_common_loader.dismiss();
                arrayList_documents.clear();
                arrayList_documents.addAll(loaded_documents);
                if (adapter != null) adapter.notifyDataSetChanged();
                if (arrayList_documents.size() > 0) {
                    System.out.println("====arrayList_documents=====>"+arrayList_documents.size());

                    rel_empty.setVisibility(View.GONE);
                    adapter = new File_Upload_Adapter(File_Uploading.this, arrayList_documents,adapter);
                    list_docs.setAdapter(adapter);
                }

            } else {
                custom_common_loader.dismiss();
            }

            super.onPostExecute(result);
        }
    }

    private void downloadFile1(String docLink) {
        // Does nothing unless cd reports a connection.
        if (cd.isConnectingToInternet()) {
            Uri uri = Uri.parse(docLink);
            // The name is the prefix plus the current time in milliseconds, so a clock value of
            // 12345 gives "IncomeStatement_12345" in Downloads.
            String docName = "IncomeStatement_" + System.currentTimeMillis();
            request = new DownloadManager.Request(uri);

            request.setMimeType("application/pdf");

            request.setDescription("Downloading " + docName);
            request.setTitle(docName);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, docName);

            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            // This later call replaces the visibility set just above, so the notification stays
            // after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

            // Overwrites the id, so from now on the receivers report only this download.
            myDownloadReference = downloadManager.enqueue(request);
            IntentFilter intentFilterNotificationClicked = new IntentFilter(
                    DownloadManager.ACTION_NOTIFICATION_CLICKED);

            receiverNotificationClicked = new BroadcastReceiver() {

                public void onReceive(Context context, Intent intent) {
                    String extraID = DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS;
                    long[] references = intent.getLongArrayExtra(extraID);

                    for (long reference : references) {
                    }
                }
            };

            IntentFilter intentFilterDownloadComplete = new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            receiverDownloadComplete = new BroadcastReceiver() {

                public void onReceive(Context context, Intent intent) {
                    String extraID = DownloadManager.EXTRA_DOWNLOAD_ID;
                    long reference = intent.getLongExtra(extraID, -1);

                    // Only the completion broadcast for this id is handled. Success shows the
                    // "downloaded successfully" text instead of the plain success message.
                    if (myDownloadReference == reference) {

                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(reference);
                        Cursor c = downloadManager.query(q);

                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);
                        int columnIndexMsg = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                        int messageIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                        c.getString(messageIndex);
                        c.getInt(columnIndexMsg);

                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                Alert(getResources().getString(R.string.success), getResources().getString(R.string.down_sucessfully));
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                Snackbar.with(getApplicationContext()) // context
                                        .text("Paused") // text to display
                                        .color(getResources().getColor(
                                                R.color.app_color))
                                        .textColor(getResources().getColor(R.color.white))
                                        .textTypeface(tf)
                                        .swipeToDismiss(true)
                                        .duration(
                                                Snackbar.SnackbarDuration.LENGTH_SHORT)
                                        .show(File_Uploading.this);

                                break;
                            case DownloadManager.STATUS_PENDING:
                                Snackbar.with(getApplicationContext()) // context
                                        .text(getString(R.string.Pending)) // text to display
                                        .color(getResources().getColor(
                                                R.color.app_color))
                                        .textColor(getResources().getColor(R.color.white))
                                        .textTypeface(tf)
                                        .swipeToDismiss(true)
                                        .duration(
                                                Snackbar.SnackbarDuration.LENGTH_SHORT)
                                        .show(File_Uploading.this);

                                break;
                            case DownloadManager.STATUS_RUNNING:
                                Snackbar.with(getApplicationContext()) // context
                                        .text("Downloading") // text to display
                                        .color(getResources().getColor(
                                                R.color.app_color))
                                        .textColor(getResources().getColor(R.color.white))
                                        .textTypeface(tf)
                                        .swipeToDismiss(true)
                                        .duration(
                                                Snackbar.SnackbarDuration.LENGTH_SHORT)
                                        .show(File_Uploading.this);

                                break;
                            case DownloadManager.STATUS_FAILED:
                                Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.fail));

                                break;
                        }

                    }

                }
            };

            // register download complete and notification click service
            registerReceiver(receiverNotificationClicked,
                    intentFilterNotificationClicked);
            // Both receivers stay registered until they are unregistered, and each one checks the
            // id before it reacts.
            registerReceiver(receiverDownloadComplete, intentFilterDownloadComplete);

        }
    }
}
