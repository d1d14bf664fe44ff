/*
 * Streams a WAV source from a URL or file path into an Android AudioTrack using two threads.
 * play() resets the shared state and starts a Downloader thread and a RealPlayer thread. The
 * Downloader builds mWav from the stream and signals mWavReady, then queues the remaining bytes in
 * chunks. The RealPlayer waits for that signal, builds the track from the header and drains the
 * queue. mDownloadComplete and an empty-array marker tell the player when to stop, and the
 * listener receives 1 or -2, so it must be set before play().
 */
package com.ralritor.common.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 可以通过网络链接或者本地链接，解码播放（.wav）文件
 */
public class WavPlayer {
    /**
     * Written by the downloader under mWavReady; null until the header is built, and reset to null
     * by play().
     */
    private volatile Wav mWav;
    /**
     * Set true by play() before any thread starts; cleared by either thread on finish or failure.
     */
    public volatile boolean isPlaying = false;
    /**
     * Carries PCM chunks from downloader to player; an empty array is queued as a marker so a
     * blocked take() returns after the last chunk or an error.
     */
    private final LinkedBlockingQueue<byte[]> mSoundData = new LinkedBlockingQueue<>();
    /**
     * -1 while reading, 1 after end of stream, -2 after any failure; the player checks it after
     * every chunk.
     */
    private volatile int mDownloadComplete = -1;
    private final byte mWavReady[] = new byte[1];  //信号，表示取到WAV头信息

    public class Downloader implements Runnable {
        private final String mUrlStr;
        private final boolean isLocal;

        private Downloader(String strUrl, boolean isLocal) {
            mUrlStr = strUrl;
            this.isLocal = isLocal;
        }

        @Override
        public void run() {
            mDownloadComplete = -1;
            InputStream inputStream;
            try {
                if (!isLocal) {
                    URL url = new URL(mUrlStr);
                    URLConnection urlConnection = url.openConnection();
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    inputStream = new BufferedInputStream(new FileInputStream(mUrlStr));
                }
                // Setting mWav and notifying under the same lock the player checks means the
                // player either sees mWav set or is already waiting, so no wake-up is lost.
                synchronized (mWavReady) {
                    mWav = new Wav(inputStream);
                    mWavReady.notifyAll();
                }
            } catch (Exception e) {
                mDownloadComplete = -2;
                isPlaying = false;  //播放异常，停止
                onCompletionListener.onCompletion(-2);
                // Notify with mWav still null so a waiting player returns instead of blocking
                // forever.
                synchronized (mWavReady) {
                    mWavReady.notifyAll();
                }
                return;
            }
            // Depends on mWav, so it must follow the header step; each queued chunk is one
            // minimum-size track buffer.
            final int miniBufferSize = getMiniBufferSize();
            byte[] pcmBuffer = new byte[miniBufferSize];
            int readLen = 0;
            int offset = 0;
            System.currentTimeMillis();
            try {
                while (true) {
                    try {
                        // read may return fewer bytes than asked; offset gathers partial reads,
                        // e.g. reads of 3000 then 1096 into a 4096-byte buffer yield one full
                        // chunk.
                        if ((readLen = inputStream.read(pcmBuffer, offset, miniBufferSize - offset)) != -1) {
                            offset += readLen;
                            if (offset >= miniBufferSize) {   //should never > max;
                                offset = 0;
                                // Copy because pcmBuffer is reused by the next read; put never
                                // waits since the queue has no capacity bound.
                                byte[] chunk = Arrays.copyOf(pcmBuffer, miniBufferSize);
                                mSoundData.put(chunk);
                            }
                        } else {
                            // At end of stream the partial remainder is flushed, so the last chunk
                            // may be shorter than the buffer size.
                            if (offset > 0) {
                                mSoundData.put(Arrays.copyOf(pcmBuffer, offset));
                            }
                            // Marked complete before the marker is queued, so the player sees 1
                            // when it takes the marker.
                            mDownloadComplete = 1;
                            mSoundData.offer(new byte[0]);
                            break;
                        }
                    } catch (IOException | InterruptedException e) {
                        // The marker wakes a player blocked in take(), which then reads -2 and
                        // exits.
                        mDownloadComplete = -2;
                        mSoundData.offer(new byte[0]);
                        isPlaying = false;  //异常，停止
                        onCompletionListener.onCompletion(-2);
                        break;
                    }
                }
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int getChannel() {
        // A channel count of 1 plays as mono; any other count plays as stereo.
        return mWav.getWavHeader().getMNumChannel() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
    }

    private int getEncoding() {
        // 8, 16 and 32 bits map to 8-bit, 16-bit and float PCM; any other depth gets
        // ENCODING_DEFAULT.
        return mWav.getWavHeader().getMBitsPerSample() == 8 ? AudioFormat.ENCODING_PCM_8BIT
                : mWav.getWavHeader().getMBitsPerSample() == 16 ? AudioFormat.ENCODING_PCM_16BIT
                : mWav.getWavHeader().getMBitsPerSample() == 32 ? AudioFormat.ENCODING_PCM_FLOAT
                : AudioFormat.ENCODING_DEFAULT;
    }

    private int getMiniBufferSize() {
        // Requires mWav; used both as the track's buffer size and as the downloader's chunk size.
        return AudioTrack.getMinBufferSize(mWav.getWavHeader().getMSampleRate(), getChannel(), getEncoding());
    }

    public class RealPlayer implements Runnable {

        private AudioTrack mAudioTrack;

        private RealPlayer() {}

        /**
         * Builds a streaming track whose encoding, channel mask and sample rate all come from the
         * parsed header.
         */
        private void initAudioTracker() {
            mAudioTrack = new AudioTrack(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    , new AudioFormat.Builder().setEncoding(getEncoding())
                    .setChannelMask(getChannel())
                    .setSampleRate(mWav.getWavHeader().getMSampleRate())
                    .build()
                    , getMiniBufferSize()
                    , AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        }

        /**
         * Blocking writes pace the loop to playback speed; the finally block stops and releases
         * the track on every exit path.
         */
        public void play() {
            mAudioTrack.play();
            byte[] data = null;
            try {
                while (true) {
                    data = mSoundData.take();
                    // 8-bit chunks are written as bytes; a chunk whose depth is not 8, 16 or 32 is
                    // not written at all.
                    if (mWav.getWavHeader().getMBitsPerSample() == 8)
                        try {
                            mAudioTrack.write(data, 0, data.length, AudioTrack.WRITE_BLOCKING);
                        } catch (Exception e) {
                            //写入失败时跳过该数据块
                        }
                    else if (mWav.getWavHeader().getMBitsPerSample() == 16)
                        try {
                            // Reads bytes as little-endian shorts, e.g. a 4096-byte chunk becomes
                            // 2048 shorts; an odd trailing byte is dropped by the view.
                            ShortBuffer sb = ByteBuffer.wrap(data, 0, data.length)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .asShortBuffer();
                            short[] arr = new short[sb.capacity()];
                            sb.get(arr);
                            mAudioTrack.write(arr, 0, arr.length, AudioTrack.WRITE_BLOCKING);
                        } catch (Exception e) {
                            //写入失败时跳过该数据块
                        }
                    else if (mWav.getWavHeader().getMBitsPerSample() == 32)
                        try {
                            // Reads bytes as little-endian floats, e.g. a 4096-byte chunk becomes
                            // 1024 floats.
                            FloatBuffer fb = ByteBuffer.wrap(data, 0, data.length)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .asFloatBuffer();
                            float[] fArr = new float[fb.capacity()];
                            fb.get(fArr);
                            mAudioTrack.write(fArr, 0, fArr.length, AudioTrack.WRITE_BLOCKING);
                        } catch (Exception e) {
                            //写入失败时跳过该数据块
                        }
                    // Ends once the download has finished and the queue is drained, or at once
                    // after a download error; the empty marker passes through as a zero-length
                    // write.
                    if ((1 == mDownloadComplete && mSoundData.isEmpty())
                            || -2 == mDownloadComplete) {
                        isPlaying = false;  //播放完毕，停止
                        break;
                    }
                }
            } catch (Exception e) {
                // An error here reports -2 and returns, so the success callback below is skipped
                // while the finally block still runs.
                isPlaying = false;  //播放异常，停止
                onCompletionListener.onCompletion(-2);
                return;
            } finally {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
                isPlaying = false; //标志播放已结束
            }
            // Reached only after the loop exits through its break.
            onCompletionListener.onCompletion(1);
        }

        @Override
        public void run() {
            // The null check and wait() share the lock used by the downloader, so its notify
            // cannot fall between them.
            synchronized (mWavReady) {
                if (mWav == null) { //等待WAV头信息；取不到则不播放
                    try {
                        mWavReady.wait();
                        if (mWav == null) return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The track is built only after the header is known, since its format comes from mWav.
            initAudioTracker();
            play();
        }
    }

    public void play(String url, boolean isLocal) {
        // Resetting before the threads start keeps the player from seeing an earlier header,
        // status or leftover chunks.
        isPlaying = true;
        mSoundData.clear();
        mDownloadComplete = -1;
        mWav = null;
        new Thread(new Downloader(url, isLocal)).start();
        new Thread((new RealPlayer())).start();
    }

    private WavOnCompletionListener onCompletionListener;

    /**
     * complete is 1 after playback ends and -2 after a failure; it is called on the worker
     * threads.
     */
    public interface WavOnCompletionListener {
        void onCompletion(int complete);
    }

    /**
     * Must be called before play(), because both worker threads call the listener directly.
     */
    public void setOnCompletionListener(WavOnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

}
