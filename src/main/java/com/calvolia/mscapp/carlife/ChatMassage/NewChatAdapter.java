/*
 * Renders a chat list in which each PersonChat becomes a right-hand row for a message the user
 * sent or a left-hand row for a reply. The entity's flags choose whether a row shows text, an
 * image or audio. Image rows open ShowImageActivity, passing either the URL or the bitmap's PNG
 * bytes. Reply rows play audio through MediaPlayerManager and animate an indicator; the indicator
 * view is held in one field shared by all rows, so starting a new clip resets the previous one.
 * Avatar taps go to the registered OnClickChatImageListener.
 */
package com.calvolia.mscapp.carlife.ChatMassage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.ui.ShowImageActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.MediaPlayerManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NewChatAdapter extends BaseAdapter {
    private Context context;
    private List<PersonChat> lists;
    private ImageManager imageManager = null;
    private Bitmap bitmap1;
    /**
     * Set to the entity's bitmap just before it is compressed for the viewer intent.
     */
    private Bitmap bitmap;
    /**
     * Indicator currently showing the play animation; it is shared by all rows, so a new tap can
     * reset the earlier one to its static yuyin3 background.
     */
    private View animView;
    /**
     * Overwritten with the path of the latest audio entity rendered; the click handler reads
     * entity.getPath() instead.
     */
    private String playPath;
    public OnClickChatImageListener onClickChatImageListener;

    /**
     * Callback for taps on a reply row's avatar. It must be registered before such a tap, because
     * the click handler calls it directly.
     */
    public  interface  OnClickChatImageListener{
        void onClickChatImageItem();
    }

    public void setOnClickChatImageListener(OnClickChatImageListener onClickChatImageListener) {
        this.onClickChatImageListener = onClickChatImageListener;
    }

    public NewChatAdapter(Context context, List<PersonChat> lists) {
        this.context = context;
        this.lists = lists;
        imageManager = new ImageManager(context);
    }


    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int arg0) {
        return lists.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages map to type 0 and replies to type 1, matching the constants in
        // IMsgViewType.
        PersonChat entity = lists.get(position);

        if (entity.isMeSend()) {
            return IMsgViewType.IMVT_COM_MSG;
        } else {
            return IMsgViewType.IMVT_TO_MSG;
        }
    }

    public interface IMsgViewType {//相当于一个常量集合
        int IMVT_COM_MSG = 0;

        int IMVT_TO_MSG = 1;
    }

    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {
        final PersonChat entity = lists.get(arg0);
        final boolean isMeSend = entity.isMeSend();
        HolderView holderView = null;
        // 每次都重新创建条目:左右两种消息使用不同的布局
        if (true) {
            holderView = new HolderView();
            if (isMeSend) {//自己发送的消息
                arg1 = View.inflate(context, R.layout.chat_dialog_right_item, null);
                holderView.tv_chat_me_message = (TextView) arg1.findViewById(R.id
                        .tv_chat_me_message);
                holderView.ll_chat_me_message = (LinearLayout) arg1.findViewById(R.id.ll_chat_me_message);
                holderView.iv_image = (ImageView) arg1.findViewById(R.id
                        .iv_image);
                holderView.iv_chat_imagr_right = (ImageView) arg1.findViewById(R.id.iv_chat_imagr_right);

                if (entity.isText()) {
                    holderView.tv_chat_me_message.setText(entity.getChatMessage());//显示自己聊天的内容
                } else {
                    // Image-only or audio-only messages hide both the bubble text and its
                    // container, so no empty bubble is drawn.
                    holderView.tv_chat_me_message.setVisibility(View.GONE);
                    holderView.ll_chat_me_message.setVisibility(View.GONE);
                }
                if (entity.isImage()) {
                    holderView.iv_image.setVisibility(View.VISIBLE);
                    if(entity.isUrl()){
                        System.out.println(entity.getUrl());
                        // Remote images are loaded through ImageManager; local images use the
                        // bitmap held by the entity.
                        imageManager.loadUrlImage3(entity.getUrl(),holderView.iv_image,R.drawable.bg_home);
                    }else {
                        holderView.iv_image.setImageBitmap(entity.getBitmap());
                    }
                    holderView.iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Remote images pass only a type tag and the URL, so the viewer loads
                            // the picture itself.
                            if (entity.isUrl()) {
                                Intent intent = new Intent(context, ShowImageActivity.class);
                                intent.putExtra("type",  "NewChatAdapter");
                                intent.putExtra("bitmapUrl", entity.getUrl());
                                context.startActivity(intent);
                            } else {
                                bitmap = entity.getBitmap();
                                Intent intent = new Intent(context, ShowImageActivity.class);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value 100 has no effect. The
                                // whole encoded image travels as an intent extra under "bitmap",
                                // and its size grows with the picture's.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] bitmapByte = baos.toByteArray();
                                intent.putExtra("bitmap", bitmapByte);
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    holderView.iv_image.setVisibility(View.GONE);
                }

            } else {//医生回复
                arg1 = View.inflate(context, R.layout.chat_dialog_left_item, null);
                holderView.ivicon = (ImageView) arg1.findViewById(R.id
                        .ivicon);
                holderView.tvname = (TextView) arg1.findViewById(R.id.tvname);

                holderView.id_recoder_lenght = (FrameLayout) arg1.findViewById(R.id
                        .id_recoder_lenght);

                // Tapping the avatar calls the registered listener without any row data, so the
                // listener cannot tell which row was tapped.
                holderView.ivicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickChatImageListener.onClickChatImageItem();
                    }
                });



                if (entity.isText()) {
                    holderView.tvname.setText(entity.getChatMessage());//显示医生聊天的内容
                } else {
                    holderView.tvname.setVisibility(View.GONE);
                }
                // Only audio entries show the recorder frame. The click listener below is attached
                // to the frame even when it is hidden.
                if (entity.isAudio()){
                    holderView.id_recoder_lenght.setVisibility(View.VISIBLE);
                    playPath = entity.getPath();
                }else {
                    holderView.id_recoder_lenght.setVisibility(View.GONE);
                }
                holderView.id_recoder_lenght.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 播放动画
                        if (animView != null) {
                            animView.setBackgroundResource(R.drawable.yuyin3);
                            animView = null;
                        }
                        // The animation view is looked up inside the tapped frame v, so each
                        // frame's layout must contain id_recoder_anim.
                        animView = v.findViewById(R.id.id_recoder_anim);
                        animView.setBackgroundResource(R.drawable.play_anim);
                        // The cast holds only while play_anim is an animation-list drawable; any
                        // other drawable makes it throw.
                        AnimationDrawable animation = (AnimationDrawable) animView
                                .getBackground();
                        animation.start();
                        // 播放音频
                        MediaPlayerManager.playSound(entity.getPath(),
                                new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Resets whichever view animView points to when playback
                                        // ends, which may be a newer row if another clip was
                                        // started in between.
                                        animView.setBackgroundResource(R.drawable.yuyin3);
                                    }
                                });
                    }
                });

            }
            // The holder is stored as the tag, but nothing reads it back.
            arg1.setTag(holderView);
        } else {
            holderView = (HolderView) arg1.getTag();
        }
        return arg1;
    }

    /**
     * Rows take no list selection or item clicks; click listeners on their child views still fire.
     */
    @Override
    public boolean isEnabled(int position) {
        //屏蔽条目点击
        return false;
    }

    /**
     * Only the fields of the layout that was inflated are filled: ivicon, tvname and
     * id_recoder_lenght for replies, the rest for own messages.
     */
    class HolderView {
        ImageView ivicon;
        TextView tvname, tv_chat_me_message;
        ImageView iv_image;
        FrameLayout id_recoder_lenght;
        LinearLayout ll_chat_me_message;
        ImageView  iv_chat_imagr_right;
    }

    /**
     * Downloads and decodes an image on the calling thread; blocking network I/O means it must be
     * called off the main thread. Any exception, or bytes that BitmapFactory cannot decode, gives
     * null.
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // 5000 ms limits only how long connecting may take.
            conn.setConnectTimeout(5000);
            conn.getContentLength();

            InputStream is = conn.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = -1;
            // Copies the body in 1024-byte chunks until read returns -1 at end of stream, then
            // decodes it in one pass.
            while ((length = is.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            byte[] imageData = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
