/*
 * Builds a list of picture and video drafts shown in a grid. GridAdapter draws one cell per item
 * plus a trailing add cell, and its click handler either removes a tapped item or opens the
 * gallery. The host activity must pass its results to onActivityResult, which copies each returned
 * item into the app's picture folder and appends it to images. Every change to images goes through
 * changed(), which tells the listener and redraws the grid.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in a grid, with an add cell while fewer than maxCount are chosen. The add
 * cell opens the gallery: for pictures (request pickImageCode), or, where the clip takes video,
 * for a picture or a video (request pickVideoCode). Chosen items are copied into the app's
 * picture folder; a video is kept with a frame of it as its cover. Tapping a chosen item removes it.
 */
public class ImageGridPicker {
    public interface ImageGridPickerCallback {
        void onImagesPicked(List<ImageDraftImpl> picked);
    }

    public interface Listener {
        void onImagesChanged(List<ImageDraftImpl> images);
    }

    final Activity activity;
    final int maxCount;
    final int thumbWidth;
    final int thumbHeight;
    /**
     * Not final, because setSelectMode may change it; each tap on the add cell reads its current
     * value.
     */
    boolean selectMode;
    final int pickImageCode;
    final int pickVideoCode;
    final ImageDraftImpl.TYPE type;
    /**
     * The one list the grid shows; getCount, getView and the removal in onItemClick all index into
     * it.
     */
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
    final GridAdapter adapter = new GridAdapter();
    Listener listener;
    ImageGridPickerCallback callback;

    /** selectMode: whether the gallery lets several pictures be chosen at once. */
    public ImageGridPicker(Activity activity, GridView grid, int maxCount, int thumbWidth, int thumbHeight,
                           boolean selectMode, int pickImageCode, int pickVideoCode, ImageDraftImpl.TYPE type) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.selectMode = selectMode;
        this.pickImageCode = pickImageCode;
        this.pickVideoCode = pickVideoCode;
        this.type = type;
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(adapter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(ImageGridPickerCallback callback) {
        this.callback = callback;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public List<ImageDraftImpl> getImageInfos() {
        // A copy, so the caller and the listener cannot change the list the grid shows.
        return new ArrayList<ImageDraftImpl>(images);
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    /** With false, the chosen pictures count as used (posted with a comment): the picker starts over empty. */
    public void setModified(boolean modified) {
        if (!modified) {
            images.clear();
            changed();
        }
    }

    public void refreshGrid() {
        adapter.notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, empty data and other screens' request codes are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || (requestCode != pickImageCode && requestCode != pickVideoCode)) {
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        // Several chosen items arrive as ClipData; a single one may come only as getData, which is
        // read just when there is no clip.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<ImageDraftImpl> picked = new ArrayList<ImageDraftImpl>();
        for (Uri uri : uris) {
            // Stops once the grid is full: with maxCount 9, 7 held and 4 returned, 2 are added and
            // the rest are dropped.
            if (images.size() >= maxCount) {
                break;
            }
            // An item that cannot be copied is skipped while the others go through, and the
            // callback and listener are told even if nothing was added.
            try {
                String mime = activity.getContentResolver().getType(uri);
                // The content resolver's MIME type decides the kind; a null type is taken as a
                // picture.
                ImageDraftImpl item = mime != null && mime.startsWith("video/") ? video(copy(uri, ".mp4"))
                        : new ImageDraftImpl(copy(uri, ".jpg"), true);
                images.add(item);
                picked.add(item);
            } catch (IOException e) {
                // unreadable: left out
            }
        }
        if (callback != null) {
            // The callback gets only this batch; changed() then hands the listener the whole list.
            callback.onImagesPicked(picked);
        }
        changed();
    }

    private String copy(Uri uri, String suffix) throws IOException {
        // The name joins the current time and the count held so far; since each item is added
        // before the next copy, one batch gets distinct names, e.g. ..._2.jpg then ..._3.mp4.
        File file = new File(ZhiyueApplication.getInstance().getSystemManagers().getImageDir(),
                System.currentTimeMillis() + "_" + images.size() + suffix);
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }

    /** A video and a frame of it, saved beside it, as its cover (none when no frame can be read). */
    private ImageDraftImpl video(String path) throws IOException {
        String cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no time given, the retriever picks a frame itself; null means none could be
            // read.
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The cover sits beside the video with .jpg appended, e.g. 1_0.mp4 gets
                // 1_0.mp4.jpg.
                cover = path + ".jpg";
                OutputStream out = new FileOutputStream(cover);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
        } catch (RuntimeException e) {
            // no frame
        } finally {
            retriever.release();
        }
        return new ImageDraftImpl(cover, path, ImageDraftImpl.VIDEO_TYPE.PEEK);
    }

    private void changed() {
        if (listener != null) {
            listener.onImagesChanged(getImageInfos());
        }
        refreshGrid();
    }

    class GridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        @Override
        public int getCount() {
            // One extra cell for adding while below maxCount: with maxCount 3, two items give
            // three cells, the last being the add cell; three items give three cells and no add
            // cell.
            return images.size() < maxCount ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // convertView is not reused; each call builds a fresh cell.
            if (position < images.size()) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position).getPath();
                // Without a path the cell is left blank.
                if (path != null) {
                    ZhiyueApplication.getInstance().getImageLoader().displayImage(Uri.fromFile(new File(path)).toString(), image);
                }
                view = image;
            } else {
                TextView add = new TextView(activity);
                add.setText(R.string.add_picture);
                add.setGravity(android.view.Gravity.CENTER);
                add.setBackgroundResource(R.drawable.add_picture_bg);
                view = add;
            }
            // Every cell, the add cell included, gets the same thumbWidth by thumbHeight size.
            view.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbHeight));
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap on a chosen item removes it at once, without asking.
            if (position < images.size()) {
                images.remove(position);
                changed();
                return;
            }
            boolean video = type == ImageDraftImpl.TYPE.VIDEO;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "*/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode);
            if (video) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // The request code tells onActivityResult which gallery was asked; the host must pass
            // the result on.
            activity.startActivityForResult(intent, video ? pickVideoCode : pickImageCode);
        }
    }
}
