package com.calvolia.mscapp.carlife.newpackage.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.adapter.SearchListAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.SearchPlaceResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点：按关键字搜索地点，点选一条后以 name、latitude、longitude 返回。
 */
public class SelectPlaceActivity extends Activity implements PoiSearch.OnPoiSearchListener {
    private EditText etKeyword;
    private SearchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiSearch poiSearch = new PoiSearch(SelectPlaceActivity.this,
                        new PoiSearch.Query(etKeyword.getText().toString().trim(), "", ""));
                poiSearch.setOnPoiSearchListener(SelectPlaceActivity.this);
                poiSearch.searchPOIAsyn();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode != PoiSearch.CODE_SUCCESS || result == null) {
            ToastUtil.showerror(this, rCode);
            return;
        }
        List<SearchPlaceResultBean> list = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            list.add(new SearchPlaceResultBean(item.getTitle(), item.getAdName(), item.getSnippet(), item.getLatLonPoint()));
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    public void complete(String name, double latitude, double longitude) {
        setResult(RESULT_OK, new Intent().putExtra("name", name)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
        finish();
    }
}
