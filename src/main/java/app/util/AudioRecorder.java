package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * 简单的音频录制器，通过 AudioRecord 计算音量值并回调。<br/>
 * Simple audio recorder that computes volume using AudioRecord and reports via listener.
 */
public class AudioRecorder {
    public AudioRecord recorder;
    /**
     * Computed once at class load for 8 kHz, default channel and 16-bit PCM. It is also used below
     * as the short count for the read buffer.
     */
    public static final int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);//最小缓存区
    public boolean isRecording = false;//是否录音的标记

    /**
     * 启动录音并计算分贝回调。<br/>
     * Start recording and periodically compute decibel values via the registered listener.
     *
     * @param context 上下文用于权限检查 / Context used for permission checks
     */
    public void startRecording(Context context) {
        try {
            if (isRecording) {
                Log.e("AudioRecord", "还在录着呢");
            } else {
                // Without RECORD_AUDIO it returns silently, and no listener callback ever happens.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Each worker keeps its own recorder, so a worker that a quick stop and start
                // outlived ends on the next pass instead of reading the new recorder.
                final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                        AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                synchronized (lock) {
                    recorder = record;
                }
                // Set before the thread starts, so a second call is rejected at once instead of
                // creating another recorder.
                isRecording = true;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        record.startRecording();
                        short[] buffer = new short[bufferSize];
                        while (isRecording && recorder == record) {
                            int r = record.read(buffer, 0, bufferSize);
                            long v = 0;
                            // 将 buffer 内容取出，进行平方和运算
                            for (int i = 0; i < r; i++) {
                                // Sums squares over the r samples read and divides by r. With
                                // every sample at 100, the mean is 10000 and the volume is 40 dB.
                                // A negative r (an error) sums nothing and is skipped below.
                                v += buffer[i] * buffer[i];
                            }
                            // Silence is skipped, since log10(0) would give negative infinity.
                            if (0 != v) {
                                // 平方和除以读取长度，得到音量大小。
                                double mean = v / (double) r;
                                if (0 != mean) {
                                    double volume = 10 * Math.log10(mean);
                                    Log.e("AudioRecord", "分贝值:" + volume);
                                    // Read once, since stopRecording may clear it at any time.
                                    VolumeListener volumeListener = listener;
                                    if (null != volumeListener) {
                                        volumeListener.onVolume(volume);
                                    }
                                }
                            }
                            // 大概一秒十次
                            synchronized (lock) {
                                try {
                                    // Pauses about 100 ms between reads, roughly ten readings a
                                    // second. A notify on lock ends the pause early.
                                    lock.wait(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The recorder is released on this thread after the loop sees isRecording
                        // false or a newer recorder, so release can lag stopRecording by up to one
                        // pause.
                        record.stop();
                        record.release();
                        synchronized (lock) {
                            if (recorder == record) {
                                recorder = null;
                            }
                        }
                    }
                });
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 音量回调
    public VolumeListener listener;
    public Object lock = new Object();

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * 停止录音，录音线程随后释放资源。<br/>
     * Stop recording; the recording thread then releases its resources.
     */
    public void stopRecording() {
        // The listener is cleared first, so loop iterations after this point report nothing.
        listener = null;
        isRecording = false;
    }

    /**
     * 录音音量变化监听接口。<br/>
     * Listener interface for reporting calculated volume (decibel) values.
     */
    public interface VolumeListener {
        /**
         * 回调当前的分贝值。<br/>
         * Called with the current computed decibel value.
         *
         * @param db 计算得到的分贝值 / computed decibel value
         */
        void onVolume(double db);
    }
}
