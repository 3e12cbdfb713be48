/*
 * Reads two resource arrays in parallel: tune_names gives the row text and tune_files the raw ids.
 * Entry i of one must describe entry i of the other, and both must be the same length, or a tap
 * sends a mismatched name and id.
 */
package com.bradano.setjiocallertunemusic;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the bundled tunes. A tap opens RingtoneDetailsActivity with the tune's raw resource id
 * and name.
 */
public class JioStartActivity extends AppCompatActivity
{
    String[] names;
    TypedArray files;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jio_start);

        names = getResources().getStringArray(R.array.tune_names);
        files = getResources().obtainTypedArray(R.array.tune_files);

        ListView lvTunes = findViewById(R.id.lvTunes);
        lvTunes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvTunes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JioStartActivity.this, RingtoneDetailsActivity.class);
                // An entry that is not a resource, or a position past the end of tune_files,
                // yields the default 0 as the raw id. For example, a tap on the second row sends
                // files[1] with names[1].
                intent.putExtra("ring_list", files.getResourceId(position, 0));
                intent.putExtra("ring_name", names[position]);
                startActivity(intent);
            }
        });
    }
}
