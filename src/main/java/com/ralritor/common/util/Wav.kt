/*
 * Reads the 44-byte canonical WAV header from a stream into a WavHeader as soon as a Wav is
 * constructed. parseHeader reads each field at its fixed position in file order. Four-character
 * tags are built one byte at a time, and numbers go through the little-endian helpers. When
 * parsing succeeds, the stream is left at the first audio byte after the data chunk size.
 * WavHeader can also be built from recording parameters, which derives the byte rate and block
 * align.
 */
package com.ralritor.common.util

import java.io.DataInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Wav(private val inputStream: InputStream) {

    /**
     * Starts with the WavHeader() defaults, which are overwritten field by field during parsing.
     * It must be declared above the init block, because property initializers and init blocks run
     * in declaration order.
     */
    val wavHeader: WavHeader = WavHeader()

    init {
        // Runs during construction, so a failed read makes the constructor itself throw.
        parseHeader()
    }

    /**
     * Reads the first four bytes as little-endian. For example, bytes 40 1F 00 00 give 0x1F40 =
     * 8000.
     */
    private fun byteArrayToInt(b: ByteArray): Int {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt()
    }

    /**
     * Reads the first two bytes as little-endian. For example, bytes 01 00 give 1.
     */
    private fun byteArrayToShort(b: ByteArray): Short {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort()
    }

    private fun parseHeader() {
        // The wrapper is never closed, because closing a DataInputStream also closes the stream it
        // wraps, and that stream belongs to the caller.
        val dis = DataInputStream(inputStream)
        // Both buffers are reused for every numeric field. readFully either fills the whole buffer
        // or throws EOFException, so a truncated header fails instead of reusing bytes left from
        // the previous field.
        val buffer4 = ByteArray(4)
        val buffer2 = ByteArray(2)
        try {
            // ChunkID
            wavHeader.mChunkID = "" + dis.readByte().toChar() + dis.readByte()
                .toChar() + dis.readByte().toChar() + dis.readByte().toChar()

            // ChunkSize
            dis.readFully(buffer4)
            // In the RIFF layout, this is the total file length minus the 8 bytes of the ChunkID
            // and ChunkSize fields.
            wavHeader.mChunkSize = byteArrayToInt(buffer4)

            // Format
            wavHeader.mFormat = "" + dis.readByte().toChar() + dis.readByte()
                .toChar() + dis.readByte().toChar() + dis.readByte().toChar()

            // SubChunk1ID
            wavHeader.mSubChunk1ID = "" + dis.readByte().toChar() + dis.readByte()
                .toChar() + dis.readByte().toChar() + dis.readByte().toChar()

            // SubChunk1Size
            dis.readFully(buffer4)
            // The next field is read straight after these 4 bytes whatever this value holds, so a
            // fmt chunk longer than 16 bytes is not skipped.
            wavHeader.mSubChunk1Size = byteArrayToInt(buffer4)

            // AudioFormat
            dis.readFully(buffer2)
            wavHeader.mAudioFormat = byteArrayToShort(buffer2)

            // NumChannel
            dis.readFully(buffer2)
            wavHeader.mNumChannel = byteArrayToShort(buffer2)

            // SampleRate
            dis.readFully(buffer4)
            wavHeader.mSampleRate = byteArrayToInt(buffer4)

            // ByteRate
            dis.readFully(buffer4)
            // In the RIFF layout this equals SampleRate × NumChannels × BitsPerSample / 8.
            wavHeader.mByteRate = byteArrayToInt(buffer4)

            // BlockAlign
            dis.readFully(buffer2)
            wavHeader.mBlockAlign = byteArrayToShort(buffer2)

            // BitsPerSample
            dis.readFully(buffer2)
            wavHeader.mBitsPerSample = byteArrayToShort(buffer2)

            // SubChunk2ID
            wavHeader.mSubChunk2ID = "" + dis.readByte().toChar() + dis.readByte()
                .toChar() + dis.readByte().toChar() + dis.readByte().toChar()

            // SubChunk2Size
            dis.readFully(buffer4)
            // This is the byte length of the audio samples that follow. After this read the stream
            // is positioned on the first sample.
            wavHeader.mSubChunk2Size = byteArrayToInt(buffer4)


        } catch (e: Exception) {
            // Any failure is printed and passed on to the caller, so no partly parsed header is used.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The defaults describe 8 kHz, mono, 8-bit PCM. ByteRate, BlockAlign and both sizes stay 0
     * until they are set or parsed.
     */
    class WavHeader {
        var mChunkID: String = "RIFF"
        var mChunkSize: Int = 0
        var mFormat: String = "WAVE"
        var mSubChunk1ID: String = "fmt "
        var mSubChunk1Size: Int = 16
        var mAudioFormat: Short = 1
        var mNumChannel: Short = 1
        var mSampleRate: Int = 8000
        var mByteRate: Int = 0
        var mBlockAlign: Short = 0
        var mBitsPerSample: Short = 8
        var mSubChunk2ID: String = "data"
        var mSubChunk2Size: Int = 0

        constructor()

        /**
         * Derives ByteRate and BlockAlign from the arguments. For example, 16000 Hz, 1 channel and
         * 16 bits give 16000 × 1 × 16 / 8 = 32000 bytes per second and 1 × 16 / 8 = 2 bytes per
         * frame. mSubChunk2Size keeps its 0 default.
         */
        constructor(
            mChunkSize: Int,
            mSampleRate: Int,
            chanel: Int,
            bitsPerSample: Int
        ) {
            this.mSubChunk2ID = "data"
            this.mChunkSize = mChunkSize
            this.mSampleRate = mSampleRate
            this.mBitsPerSample = bitsPerSample.toShort()
            this.mNumChannel = chanel.toShort()
            this.mByteRate = mSampleRate * this.mNumChannel * this.mBitsPerSample / 8
            this.mBlockAlign = (this.mNumChannel * this.mBitsPerSample / 8).toShort()

        }

        override fun toString(): String {
            return "WavFileHeader{" +
                    "mChunkID='" + mChunkID + '\''.toString() +
                    ", mChunkSize=" + mChunkSize +
                    ", mFormat='" + mFormat + '\''.toString() +
                    ", mSubChunk1ID='" + mSubChunk1ID + '\''.toString() +
                    ", mSubChunk1Size=" + mSubChunk1Size +
                    ", mAudioFormat=" + mAudioFormat +
                    ", mNumChannel=" + mNumChannel +
                    ", mSampleRate=" + mSampleRate +
                    ", mByteRate=" + mByteRate +
                    ", mBlockAlign=" + mBlockAlign +
                    ", mBitsPerSample=" + mBitsPerSample +
                    ", mSubChunk2ID='" + mSubChunk2ID + '\''.toString() +
                    ", mSubChunk2Size=" + mSubChunk2Size +
                    '}'.toString()
        }
    }
}
