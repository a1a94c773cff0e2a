/*
 * Binds a list of languages to checkbox rows and tracks which ones the user has chosen. arrayList
 * holds every language, and arrayList1 holds the names already chosen, which getView uses to
 * pre-check matching rows. The current choice lives in two lists, one of ids and one of names,
 * that both getView and the click handler update. Checking a row sends both lists to
 * Edit_Profile_View.UNION2.tv_import. Unchecking removes the language, drops its name from
 * arrayList1 and sends the lists to Edit_Profile.UNION2.tv_import.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdador.app.Edit_Profile;
import com.ixdador.app.Edit_Profile_View;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.rentersbean.Language_Adapter;

import java.util.ArrayList;

public class Language_adapter extends BaseAdapter {
    LayoutInflater mInflater;
    ArrayList<Language_Adapter> arrayList;
    ArrayList<String> arrayList1;
    ArrayList<String> arrayList2;
    Activity activity;
    Bitmap bitmap;
    String data;
    private int mSelectedPosition = -1;
    private RadioButton mSelectedRB;
    Animation animationY;
    public ImageLoader_1 imageLoader_1;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Ids and names are added in pairs and outlive any single row view, so the selection survives
     * scrolling and view recycling.
     */
    ArrayList<String> arrayList_added_id =new ArrayList<>();
    ArrayList<String> arrayList_added_name =new ArrayList<>();

    public Language_adapter(Activity mainActivity, ArrayList<Language_Adapter> arraylist_about_you, ArrayList<String> arraylist_about_you1, ArrayList<String> arraylist_about_you2) {

        mInflater = LayoutInflater.from(mainActivity);
        activity = mainActivity;
        arrayList = arraylist_about_you;
        arrayList1 = arraylist_about_you1;
        arrayList2 = arraylist_about_you2;
        imageLoader_1 = new ImageLoader_1(mainActivity);
        preferences = mainActivity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // All rows share one view type; getView restores each checkbox from the current selection,
        // so a recycled view may come back for any position.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder1 holder;
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.language_content, null);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_language_name);
            holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        // The box is reset from the current selection before the name matching below, so a
        // recycled view never keeps another row's checked state.
        holder.check_box.setChecked(arrayList_added_id.contains(arrayList.get(position).getId()));

        // Pre-check languages that are already selected
        for (int i=0; i<arrayList1.size();i++)
        {
            // Languages are matched to the already selected names by name, not by id. Each match
            // is checked and recorded in the added lists, once however often the row is bound.
            if(arrayList.get(position).getName().equals(arrayList1.get(i)))
            {
                System.out.println("selected languafe"+arrayList.get(position)+"sdfsdfsdf"+arrayList1.get(i));
                holder.check_box.setChecked(true);
                if (!arrayList_added_id.contains(arrayList.get(position).getId())) {
                    arrayList_added_id.add(arrayList.get(position).getId());
                    arrayList_added_name.add(arrayList.get(position).getName());
                }
                System.out.println("Selected lang"+arrayList_added_name);
            }
        }

        final ViewHolder1 holder1 = holder;
        // The listener is replaced on each bind so it captures this row's position. OnClick,
        // unlike a checked-change listener, does not fire on the setChecked calls made during
        // binding.
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When onClick runs the box has already toggled, so isChecked is the new state.
                if (holder1.check_box.isChecked()) {
                    arrayList_added_id.add(arrayList.get(position).getId());
                    System.out.println(arrayList_added_id);
                    arrayList_added_name.add(arrayList.get(position).getName());
                    Edit_Profile_View.UNION2.tv_import(arrayList_added_id,arrayList_added_name);
                } else {
                    // Each list is searched separately, so the two indexes can differ if a name
                    // repeats under another id.
                    int int_name = arrayList_added_id.indexOf(arrayList.get(position).getId());
                    int int_name1 = arrayList_added_name.indexOf(arrayList.get(position).getName());

                    Log.e("int_name------>", "" + int_name);




                    // indexOf returns an int, so this calls remove(int) and deletes by position,
                    // not by value.
                    arrayList_added_id.remove(int_name);
                    arrayList_added_name.remove(int_name1);

                    // Dropping the name from the pre-selected list keeps the matching loop in
                    // getView from checking this row again on its next bind.
                    for (int i=0; i<arrayList1.size();i++)
                    {
                        if(arrayList.get(position).getName().equals(arrayList1.get(i)))
                        {
                            arrayList1.remove(i);
                        }
                    }

                    System.out.println(arrayList_added_id);

                    Log.e("int_name------>", "" + int_name);

                    Edit_Profile.UNION2.tv_import(arrayList_added_id,arrayList_added_name);
                }
            }
        });



        // The name is set on every bind because a recycled view still shows the text of its
        // previous row.
        holder.txt_name.setText(arrayList.get(position).getName());

        return convertView;

    }

    /**
     * Caches the row's two views in the row's tag so getView does not look them up again when a
     * view is reused.
     */
    class ViewHolder1 {
        TextView txt_name;
        CheckBox check_box;
    }
}
