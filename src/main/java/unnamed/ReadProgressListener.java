package unnamed;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

/**
 * Passes an image reader's progress on as the loader's "progress" property, a whole percentage.
 */
final class ReadProgressListener implements IIOReadProgressListener {
	private final ImageLoader loader;
	private int percent;

	ReadProgressListener(ImageLoader loader) {
		this.loader = loader;
	}

	/**
	 * Fires only when the whole percentage changes; SwingWorker delivers it on the event thread.
	 */
	public final void imageProgress(ImageReader source, float percentageDone) {
		int old = percent;
		percent = Math.round(percentageDone);
		loader.firePropertyChange("progress", old, percent);
	}

	public final void sequenceStarted(ImageReader source, int minIndex) {
	}

	public final void sequenceComplete(ImageReader source) {
	}

	public final void imageStarted(ImageReader source, int imageIndex) {
	}

	public final void imageComplete(ImageReader source) {
	}

	public final void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
	}

	public final void thumbnailProgress(ImageReader source, float percentageDone) {
	}

	public final void thumbnailComplete(ImageReader source) {
	}

	public final void readAborted(ImageReader source) {
	}
}
