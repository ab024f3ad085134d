/*
 * Encodes raw YUV frames into an H.264 track, writes it to an MP4 file and returns the file's
 * bytes. The expected call order is start with size and path, encodeFrame for each frame,
 * encodeFrame with endOfStream true, then finish. start creates the MediaCodec encoder and
 * MediaMuxer, encodeFrame queues input and drains any ready output into the muxer, and finish
 * drains until end of stream, releases both and reads the file. The muxer track is added only when
 * the encoder first reports its output format, and reset tears everything down and deletes the
 * output file.
 */
package com.telriren.sdk.liveness;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoEncoder {

    private MediaCodec encoder;
    private MediaMuxer muxer;

    /**
     * Muxer track id; -1 until the encoder's format-changed event adds the track.
     */
    private int trackIndex = -1;
    /**
     * MediaMuxer must be started after addTrack and before any writeSampleData, so this flag gates
     * both steps.
     */
    private boolean muxerStarted = false;

    /**
     * Reused for every dequeueOutputBuffer call; its offset, size and flags describe the buffer
     * just dequeued.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private File outputFile;
    /**
     * frameIndex counts queued input frames and sets their timestamps; encodedFrameCount counts
     * samples written to the muxer.
     */
    private int frameIndex = 0;
    private int encodedFrameCount = 0;
    private int width = 0;
    private int height = 0;

    public void encodeFrame(byte[] yuvData, boolean endOfStream) {
        int inputBufferIndex = -1;
        try{
            // Waits up to 10 ms (10000 µs) for a free input buffer; an exception leaves the index
            // at -1, so the frame is dropped but output is still drained below.
            inputBufferIndex = encoder.dequeueInputBuffer(10000);
        }catch (Exception e){

        }

        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = encoder.getInputBuffer(inputBufferIndex);
            if (inputBuffer != null) {
                inputBuffer.clear();
            }

            // fps = frameIndex+1 / ((frameIndex+1) * 41666  * 10^-6) => 24 fps
            long pts = frameIndex * 41666L; // microseconds
            // The end-of-stream signal is an empty buffer carrying the flag; yuvData is not read
            // on this path and frameIndex does not advance.
            if (endOfStream) {
                encoder.queueInputBuffer(inputBufferIndex, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                if (inputBuffer != null) {
                    // yuvData must fit the buffer's remaining capacity or put throws
                    // BufferOverflowException; semi-planar YUV420 takes width*height*3/2 bytes, so
                    // 640x480 needs 460800.
                    inputBuffer.put(yuvData);
                }
                encoder.queueInputBuffer(inputBufferIndex, 0, yuvData.length, pts, 0);
                frameIndex++;
            }
        }

        // Draining after every frame returns output buffers to the encoder so it does not stall
        // waiting for free ones.
        drainEncoder(false);
    }

    /**
     * Pulls encoded output until nothing more is ready: with endOfStream false it stops at the
     * first empty wait; with true it continues until the end-of-stream buffer arrives or more than
     * ten consecutive empty waits, about 110 ms, have passed.
     */
    private void drainEncoder(boolean endOfStream) {
        boolean isEnd = false;
        int consecutiveTryAgainErrors = 0;
        final int MAX_CONSECUTIVE_TRY_AGAIN_ERRORS = 10;

        while (!isEnd) {
            int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No output available yet
                if (endOfStream) {
                    consecutiveTryAgainErrors++;
                    if (consecutiveTryAgainErrors > MAX_CONSECUTIVE_TRY_AGAIN_ERRORS) {
                        isEnd = true;
                    }
                } else {
                    isEnd = true;
                }
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Should only happen once after encoder start
                if (!muxerStarted) {
                    // This format carries the codec-specific data, the H.264 parameter sets, which
                    // is why config buffers are dropped below; the track must be added before
                    // start.
                    trackIndex = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                }
                consecutiveTryAgainErrors = 0;
            }else if(outputBufferIndex>=0){
                ByteBuffer outputBuffer = encoder.getOutputBuffer(outputBufferIndex);


                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        // Encoded samples before the format event break MediaCodec's order of
                        // events; this exception propagates out of encodeFrame or finish.
                        throw new RuntimeException("Muxer not started before receiving encoded data!");
                    }
                    if (outputBuffer != null) {
                        // Adjust the buffer position and limit
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                        // Write the sample to the MP4 muxer
                        muxer.writeSampleData(trackIndex, outputBuffer, bufferInfo);
                        encodedFrameCount++;
                    }
                }

                // Every dequeued output buffer goes back to the codec, config and empty ones
                // included; false means it is not rendered to a surface.
                encoder.releaseOutputBuffer(outputBufferIndex, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // End of stream reached
                    isEnd = true;
                }

                // Real output resets the empty-wait counter, so the ten-wait limit counts only
                // consecutive empty waits.
                consecutiveTryAgainErrors = 0;
            }
        }
    }

    public byte[] finish() {
        // Relies on encodeFrame having queued the end-of-stream flag; without it the drain ends
        // only after the eleventh empty wait.
        drainEncoder( true);
        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
            if (muxer != null) {
                // The muxer is stopped only if it was started; stop writes the MP4 index, so the
                // file is complete only after this.
                if (muxerStarted) {
                    muxer.stop();
                    muxer.release();
                }
            }
        } catch (Exception e) {
        }finally {
            // Errors while stopping or releasing are ignored, and this block still resets the
            // counters so the next start begins from zero.
            muxerStarted = false;
            trackIndex = -1;
            frameIndex = 0;
            encodedFrameCount=0;
        }

        // Returns the whole MP4 as bytes, or an empty array when no file exists at the path.
        if (outputFile != null && outputFile.exists()) {
            return readFile(outputFile);
        } else {
            return new byte[0];
        }

    }

    public void start(int w,int h , String outputPath) throws IOException {
        width = w;
        height = h;
        outputFile = new File(outputPath);

        // outputFile is set before reset, so reset releases any previous encoder and muxer and
        // deletes an existing file at the new path before recording begins.
        reset();

        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Input must be YUV420 semi-planar; 2 Mbps, 24 fps to match the 41666 µs timestamps, and a
        // key frame every second.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 24);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();

        // Creating the muxer opens the output file; its track is added later, on the encoder's
        // format event.
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        frameIndex = 0;
        encodedFrameCount=0;
        muxerStarted = false;
        trackIndex = -1;
    }

    private byte[] readFile(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            // Sizes the array to the file length and fills it with one read call; any exception
            // gives an empty array.
            byte[] data = new byte[(int)file.length()];
            fis.read(data);
            fis.close();
            return data;
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Releases codec and muxer and deletes the output file; each teardown step swallows its own
     * errors so the later steps still run.
     */
    public void reset() {
        frameIndex = 0;
        encodedFrameCount = 0;
        trackIndex = -1;
        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
        } catch (Exception e) {
        }
        try {
            if (muxer != null) {
                if (muxerStarted) {
                    muxer.stop();
                    muxer.release();
                }
            }
        } catch (Exception e) {
        }
        muxerStarted = false;
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }
}
