/*
 * Plays one raw audio resource picked by the launching intent's extras and copies that resource to
 * external storage to download, share, or set it as the ringtone, notification or alarm sound. A
 * tap on the play button toggles playback through playSong. Each start launches this class's run
 * on a background thread, which moves the seek bar once a second, while the seek bar listener
 * seeks or resets it. The mediaPlayer field is shared by the UI thread and that thread;
 * clearMediaPlayer may null it and playSong recreates it. Every save action first writes a file
 * named after ring_name, then asks the media scanner to index it.
 */
package com.bradano.setjiocallertunemusic;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bradano.setjiocallertunemusic.AllAds.FastFullScreenAd;
import com.bradano.setjiocallertunemusic.AllAds.FastNativeCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RingtoneDetailsActivity extends AppCompatActivity  implements Runnable
{
    /**
     * Created eagerly so the first tap can play; clearMediaPlayer and onDestroy set it to null,
     * and playSong makes a new one.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * A flag that lasts one call inside playSong: it is set when that call stopped playback, so
     * the same call does not restart it, and cleared at its end.
     */
    boolean wasPlaying = false;
    /**
     * Raw resource id from the ring_list extra; it is 0 when the extra is absent.
     */
    int song;
    Resources res;
    ImageButton btnPlayPause;
    LinearLayout btnRingtone,btnDownload,btnSms,btnAlarm,btnshare;
    TextView tvName;
    String r_name,path;
    ImageView goback;
    SeekBar seekBar;
    public RingtoneDetailsActivity()
    {
        // Computed at construction, before onCreate. The trailing slash lets a file name be
        // appended directly, e.g. ring_name Tune gives <external root>/CallerTunes/Tune.mp3.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CallerTunes/";
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringtonedetails);

        FastFullScreenAd.FullScreenAdShow(this);
        ImageView imgFreeApp = findViewById(R.id.imgFreeApp);
        FrameLayout bannerContainer = findViewById(R.id.BannerContainer);
        FastNativeCommon fastNativeCommon = new FastNativeCommon(this,bannerContainer,imgFreeApp);

        btnRingtone = findViewById(R.id.btnRingtone);
        btnDownload = findViewById(R.id.btnDownload);
        btnSms = findViewById(R.id.btnSms);
        btnAlarm = findViewById(R.id.btnAlarm);
        btnshare=findViewById(R.id.btnshare);
        seekBar=findViewById(R.id.seek_bar);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        tvName = findViewById(R.id.tvName);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // 0 is not a valid resource id: openRawResourceFd then throws, playSong's outer catch
        // absorbs it, and nothing plays.
        song = getIntent().getIntExtra("ring_list", 0);
        this.r_name = getIntent().getStringExtra("ring_name");

        tvName.setText(r_name);
        res = getResources();

        seekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);


        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only while playing. Progress is in milliseconds because playSong sets the
                // bar's max to the clip duration.
                if(mediaPlayer!=null)
                {
                    if(mediaPlayer.isPlaying())
                    {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Any positive progress while the player is stopped snaps the bar back to 0, e.g.
                // after playback ends, after onPause, or when the user drags while nothing plays.
                // clearMediaPlayer does nothing here because the player is not playing.
                // setProgress(0) re-enters this listener with 0, and the progress > 0 check ends
                // that call.
                if(progress > 0 && mediaPlayer!=null)
                {
                    if (!mediaPlayer.isPlaying())
                    {
                        clearMediaPlayer();
                        btnPlayPause.setImageDrawable(ContextCompat.getDrawable(RingtoneDetailsActivity.this,R.drawable.play_ic_big));
                        seekBar.setProgress(0);
                    }
                }
            }
        });

        btnPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                playSong();
            }
        });
        btnRingtone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                funRingtone(v.getId());
            }
        });
        btnDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fundownload(v.getId());
            }
        });
        btnSms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                functionSms(v.getId());
            }
        });
        btnAlarm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                funAlarm(v.getId());
            }
        });
        btnshare.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (!funshare(v.getId())) {
                    Toast.makeText(RingtoneDetailsActivity.this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Points at the copy that funshare just wrote, so both must build the same
                // directory and r_name.mp3 name.
                Uri uri = Uri.parse("file://" + new File(path + r_name+".mp3").getAbsolutePath());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("audio/*");
                Intent chooserIntent = Intent.createChooser(share, "Share audio File");
                // Needed because the chooser is started from the application context, not from
                // this activity.
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(chooserIntent);
            }
        });
    }

    /**
     * Toggles playback. If the player is playing, it is stopped and released and wasPlaying skips
     * the start branch. Otherwise the player is rebuilt from the raw resource and started. Trace:
     * the first tap starts; the second tap stops it, with wasPlaying set true and then false; the
     * third tap starts again with a new MediaPlayer.
     */
    public void playSong() {
        try
        {
            if(mediaPlayer!=null)
            {
                if(mediaPlayer.isPlaying())
                {
                    clearMediaPlayer();
                    seekBar.setProgress(0);
                    wasPlaying = true;
                    btnPlayPause.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play_ic_big));
                }
            }
            if(!wasPlaying)
            {
                // Recreated after clearMediaPlayer released and nulled the previous player.
                if(mediaPlayer==null)
                {
                    mediaPlayer = new MediaPlayer();
                }
                btnPlayPause.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.pause_ic_big));
                AssetFileDescriptor descriptor = res.openRawResourceFd(song);
                // reset returns a used or stopped player to the idle state, the only state in
                // which setDataSource is allowed.
                this.mediaPlayer.reset();
                try
                {
                    // The offset and length pick out this resource's bytes inside the APK file
                    // that the descriptor refers to.
                    this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    // prepare is synchronous and blocks the UI thread until the clip is ready, so
                    // the getDuration below returns the clip length.
                    this.mediaPlayer.prepare();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Max is in milliseconds, the same unit that run passes to setProgress.
                seekBar.setMax(mediaPlayer.getDuration());
                this.mediaPlayer.start();
                // Starts run on a new thread for this playback.
                new Thread(this).start();
            }
            wasPlaying = false;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Acts only while playing: it stops, resets, releases and nulls the player. A paused or
     * stopped player is kept, so later isPlaying calls still reach a live object.
     */
    public void clearMediaPlayer() {
        if(mediaPlayer!=null)
        {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
    public void run() {
        // Updates about once per second. A stop on the UI thread may null or release the player
        // at any read here; the thread then ends.
        try
        {
            // Position and duration are read once before the loop. The loop ends when playback
            // stops or the position reaches the duration, e.g. a 30000 ms clip gives about 30
            // updates.
            int currentPosition = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            while (mediaPlayer!=null && mediaPlayer.isPlaying() && currentPosition<total)
            {
                try
                {
                    Thread.sleep(1000);
                    currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentPosition);
                }
                catch (InterruptedException e)
                {
                    return;
                }
                catch (Exception e)
                {
                    return;
                }
            }
        }
        catch (Exception e)
        {
        }
    }
    @Override
    public void onBackPressed() {
        // Stops playback before leaving; onDestroy releases the player later.
        if(mediaPlayer!=null && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }
    @Override
    public void onPause() {
        // Only a playing player may be paused. After pause and stop it is in the stopped state,
        // isPlaying is then false, and the next play goes through reset.
        if(mediaPlayer!=null && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // Releases the player in whatever state it is in, then nulls it so the null checks
        // elsewhere skip it.
        if(mediaPlayer!=null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up button acts like back and stops playback; the return value still comes
        // from the superclass.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    public void funRingtone(int viewId) {
        if (savering(song)) {
            Toast.makeText(this, "Saved as Ringtone", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the resource to path, has it scanned, replaces its MediaStore row and makes it the
     * default ringtone. It returns false when the copy cannot be written.
     */
    public boolean savering(int ringSound)
    {
        InputStream fIn = getBaseContext().getResources().openRawResource(ringSound);
        byte[] buffer = null;
        try {
            buffer = new byte[fIn.available()];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException ae) {
        }
        String sourcename =r_name+".mp3";
        // Creates the directory when it is missing. If it still cannot be made, the
        // FileOutputStream below throws and the method returns false.
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        try {
            FileOutputStream save = new FileOutputStream(path+ sourcename);
            save.write(buffer);
            save.flush();
            save.close();
        } catch (IOException e) {
            return false;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path + sourcename)));
        File k = new File(path, sourcename);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHRingtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.ARTIST, "Sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        // Deletes any earlier row for the same file path, so the insert leaves one row. The URI
        // returned by insert becomes the default ringtone.
        getContentResolver().delete(uri, "_data=?", new String[]{k.getAbsolutePath()});
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE, getContentResolver()
                        .insert(uri, values)
        );return true;
    }
    public void functionSms(int viewId) {
        if(savenot(song)) {
            Toast.makeText(this,"Saved as Notification",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"Failed - Check your SDCard",Toast.LENGTH_SHORT).show();
        }
    }
    @SuppressLint("SdCardPath")
    public boolean savenot(int ringSound) {
        InputStream fIn =  getBaseContext().getResources().openRawResource(ringSound);
        byte[] buffer = null;
        try {
            buffer = new byte[fIn.available()];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException ae) {
        }
        String sourcename =r_name+".mp3" ;
        // Notification and alarm copies go to the fixed /sdcard/sounds/ directory, not to path,
        // under the same r_name.mp3 name.
        if (!new File("/sdcard/sounds/").exists()) {
            new File("/sdcard/sounds/").mkdirs();
        }
        try {
            FileOutputStream save = new FileOutputStream("/sdcard/sounds/" + sourcename);
            save.write(buffer);
            save.flush();
            save.close();
        } catch (IOException e) {
            return false;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file:///sdcard/sounds/" + sourcename)));
        File k = new File("/sdcard/sounds/", sourcename);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHNotification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.ARTIST, "sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        // savenot and saveAlarm write the same file, so this delete also removes a row that the
        // other method inserted for that name.
        getContentResolver().delete(uri, "_data=?", new String[]{k.getAbsolutePath()});
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_NOTIFICATION, getContentResolver()
                        .insert(uri, values)
        );
        return true;
    }
    public void funAlarm(int viewId) {
        if (saveAlarm(this.song)) {
            Toast.makeText(this,"Saved as Alarm",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"Failed - Check your SDCard",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Differs from savenot only in the RingtoneManager type it sets and its row's alarm flags.
     */
    public boolean saveAlarm(int ringSound) {
        InputStream fIn =  getBaseContext().getResources().openRawResource(ringSound);
        byte[] buffer = null;
        try {
            buffer = new byte[fIn.available()];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException ae) {
        }
        String sourcename =r_name+".mp3" ;
        if (!new File("/sdcard/sounds/").exists()) {
            new File("/sdcard/sounds/").mkdirs();
        }
        try {
            FileOutputStream save = new FileOutputStream("/sdcard/sounds/" + sourcename);
            save.write(buffer);
            save.flush();
            save.close();
        } catch (IOException e) {
            return false;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file:///sdcard/sounds/" + sourcename)));
        File k = new File("/sdcard/sounds/", sourcename);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHNotification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.ARTIST, "sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        getContentResolver().delete(uri, "_data=?", new String[]{k.getAbsolutePath()});
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_ALARM, getContentResolver()
                        .insert(uri, values)
        );
        return true;
    }
    public void fundownload(int viewId)
    {
        // share only copies the file to path and returns false when it cannot be written.
        if (share(this.song))
        {
            Toast.makeText(this, "Download Successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
    }

    public boolean funshare(int viewId)
    {
        // Writes the copy for the share click; the caller then builds the share URI from the same
        // path and name.
        return share(this.song);
    }
    /**
     * Only copies the resource to path and requests a scan. Unlike the save methods, it adds no
     * MediaStore row and changes no default sound.
     */
    public boolean share(int ringSound)
    {
        InputStream fIn = getBaseContext().getResources().openRawResource(ringSound);
        byte[] buffer = null;
        try {
            buffer = new byte[fIn.available()];
            fIn.read(buffer);
            fIn.close();
        }
        catch (IOException e) {
        }
        String sourcename = r_name+".mp3";
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }

        try {
            FileOutputStream save = new FileOutputStream(path + sourcename);
            save.write(buffer);
            save.flush();
            save.close();
        } catch (IOException e) {
            return false;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path + sourcename)));

        return true;
    }
}
