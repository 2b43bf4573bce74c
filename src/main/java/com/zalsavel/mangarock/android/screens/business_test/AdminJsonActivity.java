/*
 * Shows a JSON string as a scrollable tree. The text from the "extra-gson" extra, which
 * AdminConfigActivity fills, goes to a JsonTreeAdapter in a vertical RecyclerView, and the action
 * bar gets an Up arrow.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.JsonTreeAdapter;

public class AdminJsonActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_json);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.rv_json);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra hands null to the adapter.
        JsonTreeAdapter adapter=new JsonTreeAdapter(getIntent().getStringExtra("extra-gson"));
        recyclerView.setAdapter(adapter);
    }
}
