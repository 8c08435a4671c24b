/*
 * doInBackground opens the URL stream, wraps it in an ImageInputStream and decodes the first image
 * with the first reader ImageIO offers for the jpg suffix. done then collects that result on the
 * event thread and hands it to the DocumentModel along with a property-change event.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.SwingWorker;

/**
 * Worker handling opening an input-stream and reading a JPEG image from it in
 * the background. When done it fires "loaded", "failed" or "out of memory".
 */
public final class ImageLoader extends SwingWorker {
	public ImageLoader(DocumentModel canvas_, URL url_) {
		canvas = canvas_;
		url = url_;
	}

	@Override
	protected final Object doInBackground() throws IOException {
        InputStream in = url.openStream();
        ImageInputStream stream = null;
        ImageReader reader = null;
        // The streams are closed and the reader disposed when the read fails too.
        try {
            stream = ImageIO.createImageInputStream(in);
            // If no jpg reader is registered, next() throws NoSuchElementException; the finally
            // block still closes the URL stream.
            Iterator itr = ImageIO.getImageReadersBySuffix("jpg");
            reader = ((ImageReader) itr.next());
            reader.setInput(stream);
            reader.addIIOReadProgressListener(new ReadProgressListener(this));
            // Index 0 decodes only the first image in the stream.
            return reader.read(0);
        } finally {
            if (reader != null) reader.dispose();
            if (stream != null) stream.close();
            in.close();
        }
	}

	@Override
	protected final void done() {
		BufferedImage image = null;
        try {
            image = (BufferedImage) get();
        } catch (InterruptedException ie) {
        	ie.printStackTrace();
			firePropertyChange("failed", false, true);
        } catch (ExecutionException ie) {
        	ie.printStackTrace();
            // Heap exhaustion during decoding arrives as the ExecutionException's cause; returning
            // here skips the generic failure event.
            if (ie.getCause() instanceof OutOfMemoryError) {
    			firePropertyChange("out of memory", false, true);
        		return;
            }
			firePropertyChange("failed", false, true);
        }
        // image stays null after either exception, so the model is updated and "loaded" fired only
        // after a successful read.
        if (image != null) {
			canvas.setImage(image);
			firePropertyChange("loaded", false, true);
        }
	}
	
	private DocumentModel canvas;

	private URL url;
}
