/*
 * Gives DolbyDecoder a MediaCodec-like buffer interface and runs the decoding on its own thread.
 * The caller takes an input slot index from dequeueInputBuffer, fills the matching ByteBuffer from
 * getInputBuffers and submits it with queueInputBuffer. The run loop then decodes queued inputs in
 * order into the next free output slot and appends that slot to the output list.
 * dequeueOutputBuffer hands output slots back to the caller, and releaseOutputBuffer frees them.
 * Sixteen input and sixteen output slots are used as rings, each with a state flag, and all shared
 * state is guarded by one lock. configure must come before start, since run reads the sample rate
 * and channel count, and release comes last.
 */
package com.letv.spo.decoder.dolby;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;

import com.letv.spo.decoder.MediaCodecX;
import com.letv.spo.log.Logger;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class DolbyDecoderWrapper extends Thread{

	private static final String TAG = "DolbyDecoderWrapper";

	public static final int FLAG_END_OF_STREAM = 1;
	public static final int FLAG_RESET_DECODER = 2;

	public static final int QUEUE_BUFFER_DISABLE = 0;
	public static final int QUEUE_BUFFER_ENABLE = 1;

	/**
	 * 1920 * 6 * 2 / 4 = 5760 bytes per input slot, and each submitted input must fit in it.
	 */
	private static final int INPUT_BUFFER_SIZE = 1920 * 6 * 2 / 4;
	/**
	 * Its capacity is passed to decode as the render size limit.
	 */
	private static final int OUTPUT_BUFFER_SIZE = 6144;

	private static final int NUM_BUFFERS = 16;

	private static final int DEFAULT_SEEK_PRE_ROLL = 3840;

	/**
	 * Guards both lists, the ring indices, every slot state and released, and is the wait/notify
	 * monitor shared by caller threads and the decoding thread.
	 */
	private final Object lock = new Object();
	/**
	 * FIFO of submitted input slots waiting for the decoding thread.
	 */
	private final LinkedList<InputBuffer> ListInputBuffers;
	/**
	 * FIFO of decoded output slots waiting for dequeueOutputBuffer.
	 */
	private final LinkedList<OutputBuffer> ListOutputBuffers;
	/**
	 * Set by run when a decode call throws; the decoding thread has stopped by then.
	 */
	private DolbyDecoderException decoderException;
	private boolean released;

	/**
	 * Created by the decoding thread in run and null before that, so reset needs the thread to
	 * have started.
	 */
	DolbyDecoder decoder = null;

	private int sampleRate;
	private int channelCount;

	private ByteBuffer[] availableInputBuffers;
	private ByteBuffer[] availableOutputBuffers;

	private InputBuffer[] queueInputBuffers;
	private OutputBuffer[] queueOutputBuffers;

	/**
	 * Each rear index is the next slot to hand out, and wraps from 16 to 0; the front indices are
	 * only ever set to zero.
	 */
	private int inputQueuefront;
	private int inputQueuerear;
	private int outputQueuefront;
	private int outputQueuerear;

	private MediaFormat dolbyFormat;

	/**
	 * Nonzero makes the next dequeueOutputBuffer report INFO_OUTPUT_FORMAT_CHANGED. It starts at 1
	 * and nothing sets it back, so only the first call reports it.
	 */
	private int changeFormat = 1;

	public DolbyDecoderWrapper() {
		ListInputBuffers = new LinkedList<InputBuffer>();
		ListOutputBuffers = new LinkedList<OutputBuffer>();

		availableInputBuffers = new ByteBuffer[NUM_BUFFERS];
		availableOutputBuffers = new ByteBuffer[NUM_BUFFERS];

		queueInputBuffers = new InputBuffer[NUM_BUFFERS];
		queueOutputBuffers = new OutputBuffer[NUM_BUFFERS];

		// Each slot record shares its ByteBuffer with the arrays returned by getInputBuffers and
		// getOutputBuffers, so a dequeued index i names the same memory in both.
		for (int i = 0; i < NUM_BUFFERS; i++) {
			availableInputBuffers[i] = ByteBuffer
					.allocateDirect(INPUT_BUFFER_SIZE);

			queueInputBuffers[i] = new InputBuffer();
			queueInputBuffers[i].state = QUEUE_BUFFER_ENABLE;
			queueInputBuffers[i].data = availableInputBuffers[i];
			queueInputBuffers[i].index = i;

			availableOutputBuffers[i] = ByteBuffer
					.allocateDirect(OUTPUT_BUFFER_SIZE);

			queueOutputBuffers[i] = new OutputBuffer();
			queueOutputBuffers[i].state = QUEUE_BUFFER_ENABLE;
			queueOutputBuffers[i].data = availableOutputBuffers[i];
			queueOutputBuffers[i].index = i;
		}

		inputQueuefront = 0;
		inputQueuerear = 0;
		outputQueuefront = 0;
		outputQueuerear = 0;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void configure(MediaFormat format,
			MediaCrypto crypto, int flags) {

		// Only the sample rate and channel count are read; crypto and flags are not used.
		sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
		channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MediaFormat getOutputFormat() {
		// Output is capped at two channels: a 6-channel stream reports 2, and a mono stream
		// reports 1.
		int outputchannelCount = (channelCount <= 2) ? channelCount : 2;

		return MediaFormat.createAudioFormat(
				MediaFormat.MIMETYPE_AUDIO_RAW, sampleRate, outputchannelCount);
	}

	/**
	 * Marks every slot free and rewinds the rings without touching the lists, which is why reset
	 * and flush empty the lists first.
	 */
	public void resetData() {
		for (int i = 0; i < NUM_BUFFERS; i++) {
			queueInputBuffers[i].state = QUEUE_BUFFER_ENABLE;
			queueInputBuffers[i].index = i;

			queueOutputBuffers[i].state = QUEUE_BUFFER_ENABLE;
			queueOutputBuffers[i].index = i;
		}

		inputQueuefront = 0;
		inputQueuerear = 0;
		outputQueuefront = 0;
		outputQueuerear = 0;
	}

	public ByteBuffer[] getInputBuffers() {
		return availableInputBuffers;
	}

	public ByteBuffer[] getOutputBuffers() {
		return availableOutputBuffers;
	}

	public int dequeueInputBuffer() throws MediaCodecX.CryptoException {
		synchronized (lock) {
			// Example: after slot 15 is handed out, rear is 16. The next call wraps rear to 0 and
			// returns slot 0 if the decoding thread has freed it, otherwise -1.
			if (inputQueuerear < 0 || inputQueuerear > NUM_BUFFERS) {
				return -1;
			}
			if (inputQueuerear == NUM_BUFFERS) {
				inputQueuerear = 0;
			}
			// The slot is still owned by the caller or the decoder, so the call reports -1 and the
			// caller must retry later.
			if (queueInputBuffers[inputQueuerear].state == QUEUE_BUFFER_DISABLE) {
				return -1;
			}

			int istate = inputQueuerear;
			inputQueuerear++;
			queueInputBuffers[istate].state = QUEUE_BUFFER_DISABLE;
			return istate;
		}
	}

	/**
	 * index is not range-checked. decodeBuffer reads the data, size, flags, timestamp and state of
	 * the slot, but not its offset.
	 */
	public void queueInputBuffer(int index, int offset, int size,
			long presentationTimeUs, int flags) throws MediaCodecX.CryptoException {
		synchronized (lock) {
			InputBuffer inputbuffer = queueInputBuffers[index];

			inputbuffer.index = index;
			inputbuffer.offset = offset;
			inputbuffer.size = size;
			inputbuffer.flags = flags;
			inputbuffer.presentationTimeUs = presentationTimeUs;
			ListInputBuffers.addLast(inputbuffer);
			// Wakes the decoding thread if it is waiting in decodeBuffer for input.
			maybeNotifyDecodeLoop();
		}
	}

	/**
	 * Never blocks: timeoutUs is not read, and an empty list returns INFO_TRY_AGAIN_LATER at once.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs)
			throws MediaCodecX.CryptoException {
		synchronized (lock) {
			if (changeFormat!=0) {
				changeFormat = 0;
				return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
			}

			if (ListOutputBuffers.isEmpty()) {
				return MediaCodec.INFO_TRY_AGAIN_LATER;
			}

			OutputBuffer outputBuffer = ListOutputBuffers.removeFirst();

			// An output slot that is already marked free is logged and dropped from the list, and
			// the call reports TRY_AGAIN_LATER.
			if (outputBuffer.state == QUEUE_BUFFER_ENABLE) {
				Logger.e(TAG, " " + " dequeueOutputBuffer"
						+ "     outputBuffer.state " + " error");
				return MediaCodec.INFO_TRY_AGAIN_LATER;
			}
			info.flags = outputBuffer.flags;
			info.size = outputBuffer.size;
			info.offset = outputBuffer.offset;
			info.presentationTimeUs = outputBuffer.timestampUs;
			maybeNotifyDecodeLoop();
			return outputBuffer.index;
		}
	}

	public void releaseOutputBuffer(int index) throws MediaCodecX.CryptoException {
		synchronized (lock) {
			// clear resets position and limit, so the next decode into this slot writes from the
			// start. Setting ENABLE then returns the slot to the output ring.
			queueOutputBuffers[index].data.clear();
			queueOutputBuffers[index].data.position(0);

			queueOutputBuffers[index].state = QUEUE_BUFFER_ENABLE;
			maybeNotifyDecodeLoop();
		}
	}

	/**
	 * Unlike flush, this also resets the native decoder state.
	 */
	public void reset() {
		synchronized (lock) {
			while (!ListInputBuffers.isEmpty()) {
				ListInputBuffers.removeFirst();
			}
			while (!ListOutputBuffers.isEmpty()) {
				ListOutputBuffers.removeFirst();
			}

			resetData();
			decoder.reset();
		}
	}

	public void flush() {
		synchronized (lock) {
			while (!ListInputBuffers.isEmpty()) {
				ListInputBuffers.removeFirst();
			}
			while (!ListOutputBuffers.isEmpty()) {
				ListOutputBuffers.removeFirst();
			}

			resetData();
		}
	}

	/**
	 * Sets released and wakes the thread, which makes decodeBuffer return false. join then waits
	 * for run to close the decoder, after which all buffer arrays are set to null. If the join is
	 * interrupted, the arrays are kept and the interrupt flag is restored.
	 */
	public void release() {
		synchronized (lock) {
			released = true;
			lock.notify();
		}
		try {
			this.join();
			for (int i = 0; i < NUM_BUFFERS; i++) {
				availableInputBuffers[i] = null;
				queueInputBuffers[i] = null;
				availableOutputBuffers[i] = null;
				queueOutputBuffers[i] = null;
			}
			availableInputBuffers = null;
			availableOutputBuffers = null;
			queueInputBuffers = null;
			queueOutputBuffers = null;
		} catch (InterruptedException ie) {
			// The thread is being forcefully interrupted, so clear the
			// interrupted state and exit.
			Thread.currentThread().interrupt();
		}
	}

	private void maybeThrowDecoderError() throws MediaCodecX.CryptoException {
		if (decoderException != null) {

		}
	}

	private void maybeNotifyDecodeLoop() {
		lock.notify();
	}

	@Override
	public void run() {
		try {
			// The decoder is built on this thread from the configured values. A constructor
			// failure is logged, and decoder stays null, so the finally block skips close.
			decoder = new DolbyDecoder(sampleRate, channelCount);
			// Loops until decodeBuffer returns false or throws.
			while (decodeBuffer(decoder)) {
			}

		} catch (DolbyDecoderException e) {
			synchronized (lock) {
				decoderException = e;
			}
		} catch (InterruptedException e) {
			// The thread is being forcefully interrupted, so stop.
		} catch (MediaCodecX.CryptoException e) {
			Logger.e(TAG, "decoder thread stopped: " + e);
		} finally {
			// close runs on every exit path once a decoder exists.
			if (decoder != null) {
				decoder.close();
			}
		}
	}

	/**
	 * Decodes one buffer.
	 * 
	 * @return False if the thread should exit, true otherwise.
	 * @throws InterruptedException
	 * @throws DolbyDecoderException
	 */
	private boolean decodeBuffer(DolbyDecoder decoder)
			throws InterruptedException, DolbyDecoderException {
		synchronized (lock) {
			// Waits until input is queued or release sets released; the notify in queueInputBuffer
			// or release ends the wait.
			while (!released && ListInputBuffers.isEmpty()) {
				lock.wait();
			}
			if (released) {
				return false;
			}
			if (outputQueuerear < 0 || outputQueuerear > NUM_BUFFERS) {
				return false;
			}
			if (outputQueuerear == NUM_BUFFERS) {
				outputQueuerear = 0;
			}
			// With no free output slot, the method returns true without waiting, so run calls it
			// again at once while the input stays queued.
			if (queueOutputBuffers[outputQueuerear].state == QUEUE_BUFFER_DISABLE) {
				return true;
			}

			InputBuffer inputBuffer = ListInputBuffers.removeFirst();
			ByteBuffer inputData = inputBuffer.data;
			int inputSize = inputBuffer.size;
			int index = inputBuffer.index;

			// The input is already removed from the list; an input marked free ends the run loop
			// and closes the decoder.
			if (inputBuffer.state == QUEUE_BUFFER_ENABLE) {
				return false;
			}

			int ostate = outputQueuerear;
			outputQueuerear++;
			queueOutputBuffers[ostate].state = QUEUE_BUFFER_DISABLE;

			OutputBuffer buffer = queueOutputBuffers[ostate];

			// Only an exact flag value of 1 skips decoding, and the slot then keeps the size and
			// timestamp from its previous use. A combined value such as 3 is decoded normally.
			if (inputBuffer.flags == FLAG_END_OF_STREAM) {
				buffer.flags = FLAG_END_OF_STREAM;
			} else {
				buffer.flags = inputBuffer.flags;
				buffer.timestampUs = inputBuffer.presentationTimeUs;

				// A DolbyDecoderException thrown here leaves run with both the input and output
				// slots still marked in use.
				buffer.size = decoder.decode(inputData, inputSize, buffer.data,buffer.data.capacity());

				buffer.index = ostate;
				buffer.offset = 0;
				buffer.data.position(0);
			}

			// Freeing the input slot here lets dequeueInputBuffer hand it out again.
			inputBuffer.state = QUEUE_BUFFER_ENABLE;
			ListOutputBuffers.addLast(buffer);
			maybeNotifyDecodeLoop();

			return true;
		}
	}

	private int readLittleEndian16(byte[] data, int offset) {
		int value = (data[offset] | (data[offset + 1] << 8));
		return value;
	}

	/**
	 * Input slot record: DISABLE from dequeueInputBuffer until decodeBuffer has consumed it,
	 * ENABLE otherwise.
	 */
	public final class InputBuffer {
		public int state;
		public ByteBuffer data;
		public int index;
		public int offset;
		public int size;
		public int flags;
		public long presentationTimeUs;
	}

	/**
	 * Output slot record: DISABLE from decodeBuffer until releaseOutputBuffer. Its flags, size,
	 * offset and timestamp are copied into BufferInfo.
	 */
	public final class OutputBuffer {
		public int state;
		public ByteBuffer data;
		public int index;
		public int offset;
		public int size;
		public int flags;
		public long timestampUs;
	}

}
