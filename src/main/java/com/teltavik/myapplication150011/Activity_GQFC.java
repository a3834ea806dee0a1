/*
 * Lists the current region's picture and video files from the server and opens a tapped entry
 * either in the inline player or in a picture browser. onCreate wires the views and calls
 * initFiles, which posts one query through ConnectionServiceThread. Its Handler parses the reply,
 * replaces files and builds a label list in the same order, so a list position indexes straight
 * into files. onItemClick depends on that alignment. onBackPressed and onPause hand control to the
 * player's static helpers so that fullscreen and playback end with the screen.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.selnero.widget.picturebrowser.PictureBrowser;
import com.selnero.widget.picturebrowser.PictureFragment;
import com.selnero.widget.picturebrowser.PictureLoader;
import com.teltavik.myapplication150011.CustomView.JZVideoPlayerStandardVolumeAfterFullscreen;
import com.teltavik.myapplication150011.holdDTO.GQGKDTO;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jzvd.JZVideoPlayer;

/**
 * 灌区风采：本区域的图片和视频文件（GQGKDTO），按文件排序（FILE_ORDER）列出；
 * 点图片在图片浏览器中打开，点视频在页面上方的播放器中播放。
 * 文件存在表 BI_TB_GQGK_FILE 中；文件类型 FILE_TYPE 02 为视频，其他（01）为图片。
 */
public class Activity_GQFC extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private static final String TABLE_NAME = "BI_TB_GQGK_FILE";//灌区风采文件表
    /**
     * Any FILE_TYPE other than this value counts as a picture, both for the list label and for the
     * click action.
     */
    private static final String TYPE_VIDEO = "02";//视频

    private SharedPreferenceHelper shared;
    private ListView listView;
    private JZVideoPlayerStandardVolumeAfterFullscreen videoPlayer;
    /**
     * Replaced as a whole by the query handler. Its order must match the adapter's label list,
     * because onItemClick uses the list position as an index here.
     */
    private List<GQGKDTO> files = new ArrayList<GQGKDTO>();//文件集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gqfc);
        shared = new SharedPreferenceHelper(Activity_GQFC.this);
        findViewById(R.id.gqfc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_GQFC.this.finish();
            }
        });
        listView = (ListView) findViewById(R.id.gqfc_list);
        listView.setOnItemClickListener(this);
        videoPlayer = (JZVideoPlayerStandardVolumeAfterFullscreen) findViewById(R.id.gqfc_video);
        initFiles();
    }

    //查询本区域的文件
    private void initFiles() {
        // Created on the main thread in onCreate, so handleMessage runs there and may touch views;
        // a missing or unparsable "json" string throws and falls into the catch below.
        Handler fileQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("JSON", json.toString());
                    // getString converts the value to text, so both a JSON boolean true and the
                    // string "true" pass this check.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        files = Util.CopyBean(new GQGKDTO(), jsonArray);
                        List<String> names = new ArrayList<String>();
                        for (GQGKDTO file : files) {
                            // For example, a file named A of type 02 is labelled "A（" + the
                            // gqfc_video string + "）", while types 01 or null get the picture
                            // label.
                            names.add(file.getFILE_NAME() + "（" + getString(TYPE_VIDEO.equals(file.getFILE_TYPE()) ? R.string.gqfc_video : R.string.gqfc_picture) + "）");
                        }
                        // The empty view is set only after a successful reply, so the placeholder
                        // stays hidden while loading and after a failure.
                        listView.setEmptyView(findViewById(R.id.gqfc_empty));
                        listView.setAdapter(new ArrayAdapter<String>(Activity_GQFC.this, android.R.layout.simple_list_item_1, names));
                    } else {
                        Toast.makeText(Activity_GQFC.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_GQFC.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Requests go out only over Wi-Fi; on any other connection the list stays empty and only
        // the toast appears.
        if (Util.isWifiConnected(Activity_GQFC.this)) {//为wifi正常状态
            StringBuffer param = new StringBuffer();
            // Asks for every file whose REGION_ID equals the stored IrrID, sorted by FILE_ORDER
            // ascending, which fixes the list order.
            param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"" + TABLE_NAME + "\","
                    + "\"TermsQ\": [{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}],"
                    + "\"Order\": \"T.FILE_ORDER ASC\"}]\n" + "}");
            ConnectionServiceThread connThread = new ConnectionServiceThread(fileQueryHandler);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), Activity_GQFC.this, true);
        } else {
            Toast.makeText(Activity_GQFC.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    //文件地址：上传路径 + 文件路径（与实时照片相同）
    private String urlOf(GQGKDTO file) {
        // Plain concatenation, so the stored APP_UPLOAD_PATH must supply any separator that
        // FILE_PATH lacks.
        return shared.getValue("APP_UPLOAD_PATH") + file.getFILE_PATH();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GQGKDTO file = files.get(position);
        if (TYPE_VIDEO.equals(file.getFILE_TYPE())) {
            videoPlayer.setVisibility(View.VISIBLE);
            // The player is made visible on the first video tap and stays visible afterwards; each
            // later tap sets it up with the new URL and title.
            videoPlayer.setUp(urlOf(file), JZVideoPlayer.SCREEN_WINDOW_NORMAL, file.getFILE_NAME());
        } else {
            //浏览器中只放图片，从点中的那张开始
            ArrayList<String> urls = new ArrayList<String>();
            // Only pictures go into urls, so start is the index among pictures, not the list
            // position. For example, with [picture P1, video V, picture P2], tapping P2 (position
            // 2) gives urls [P1, P2] and start 1; the identity check works because file was taken
            // from this same list.
            int start = 0;
            for (GQGKDTO f : files) {
                if (!TYPE_VIDEO.equals(f.getFILE_TYPE())) {
                    if (f == file) {
                        start = urls.size();
                    }
                    urls.add(urlOf(f));
                }
            }
            PictureLoader pictureLoader = new PictureLoader() {     //图片加载器
                @Override
                public void showPicture(PictureFragment pictureFragment, PhotoView imageView, String picturePath) {
                    // thumbnail(0.1f) shows a tenth-size version first while Glide loads the full
                    // image into the PhotoView.
                    Glide.with(pictureFragment).load(picturePath)
                            .thumbnail(0.1f)
                            .into(imageView);
                }
            };
            new PictureBrowser.Builder()
                    .setFragmentManager(getSupportFragmentManager())
                    .setUrlList(urls)
                    .setStartIndex(start)
                    .initPictureLoader(pictureLoader)
                    .setShowIndexHint(true)
                    .setCancelOutside(true)
                    .create()
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has used the press, so the activity must not
        // also finish.
        if (JZVideoPlayer.backPress()) {//全屏播放时先退出全屏
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the screen is paused; the user must tap the
        // file again to resume.
        JZVideoPlayer.releaseAllVideos();
    }
}
