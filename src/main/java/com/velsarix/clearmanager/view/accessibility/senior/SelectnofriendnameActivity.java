/*
 * Reads the JSON string stored under nofriendnamelist and parses it into Groupnameentity with
 * Gson. It then passes the name list to a GroupnameAdapter shown in a vertical RecyclerView. When
 * the key is absent, the list stays empty.
 */
package com.velsarix.clearmanager.view.accessibility.senior;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.adapter.GroupnameAdapter;
import com.weixin.tool.entitys.Groupnameentity;
import com.weixin.tool.util.SharedUtil;

/**
 * Lists the zombie-fan names stored under nofriendnamelist.
 */
public class SelectnofriendnameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectnofriendname);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GroupnameAdapter adapter = new GroupnameAdapter(this);
        recyclerView.setAdapter(adapter);
        String names = SharedUtil.getString("nofriendnamelist");
        // Skipped when the key is absent, since SharedUtil.getString returns null then. A stored
        // value must be JSON in Groupnameentity's shape, with a list field.
        if (names != null) {
            adapter.setDatas(new Gson().fromJson(names, Groupnameentity.class).getList());
        }
    }
}
