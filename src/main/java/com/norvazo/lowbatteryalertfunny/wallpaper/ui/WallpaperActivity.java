/*
 * Shows wallpaper images in a grid from a list of image location strings that HotWallNetworkUtils
 * delivers to this activity's callbacks. onCreate sets up an empty adapter and requests the list,
 * and the success callback fills the adapter, which redraws the grid. Each cell loads its image
 * with Picasso, a tap opens the item's string in DialogViewWall, and a failure shows a toast.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.utils.ToastUtil;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;
import com.norvazo.lowbatteryalertfunny.wallpaper.network.HotWallNetworkUtils;
import com.norvazo.lowbatteryalertfunny.wallpaper.network.WallResponse;
import com.squareup.picasso.Picasso;

/**
 * Lists the wallpapers read once from the database; a tap opens one in DialogViewWall.
 */
public class WallpaperActivity extends AppCompatActivity implements HotWallNetworkUtils.IOnGetListWallListener {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        GAUtils.getInstance(this).trackScreen(getClass().getName());

        // Resource id 0 is never inflated, because getView builds its own ImageView.
        adapter = new ArrayAdapter<String>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // Reused cells keep their size and scale type. New cells are as tall as half the
                // screen width, for example 540 px on a screen 1080 px wide.
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDisplayMetrics().widthPixels / 2));
                }
                // Picasso ties each request to its view, so a recycled cell drops its old load and
                // loads the new position's image.
                Picasso.with(getContext()).load(getItem(position)).into(imageView);
                return imageView;
            }
        };
        GridView gvWall = (GridView) findViewById(R.id.gvWall);
        gvWall.setAdapter(adapter);
        gvWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DialogViewWall(WallpaperActivity.this).show(adapter.getItem(position));
            }
        });

        new HotWallNetworkUtils(this, this).getData();
    }

    @Override
    public void onGetListWallSuccess(WallResponse wallResponse) {
        // The response is null when the node holds no data.
        if (wallResponse != null && wallResponse.data != null) {
            // addAll tells the grid to redraw; each successful response is appended to what is
            // already shown.
            adapter.addAll(wallResponse.data);
        }
    }

    @Override
    public void onGetListWallFail() {
        ToastUtil.showSimpleToast(this, getString(R.string.title_load_wallpapers_fail));
    }
}
