package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest {
	@TempDir
	Path dir;

	private final List<Object> progress = new CopyOnWriteArrayList<>();

	/** Runs the loader and returns the name of its final event. */
	private String load(DocumentModel document, Path file) throws Exception {
		CompletableFuture<String> outcome = new CompletableFuture<>();
		ImageLoader loader = new ImageLoader(document, file.toUri().toURL());
		loader.addPropertyChangeListener(e -> {
			if (e.getPropertyName().equals("progress")) {
				progress.add(e.getNewValue());
			} else if (!e.getPropertyName().equals("state")) {
				outcome.complete(e.getPropertyName());
			}
		});
		loader.execute();
		return outcome.get(20, TimeUnit.SECONDS);
	}

	@Test
	void loadsJpegInBackgroundOrFails() throws Exception {
		Path picture = dir.resolve("picture.jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture.toFile());
		DocumentModel document = new DocumentModel();
		assertEquals("loaded", load(document, picture));
		assertEquals(new Dimension(40, 30), document.getImageSize());
		assertEquals(100, progress.get(progress.size() - 1));

		Path text = dir.resolve("notes.jpg");
		Files.writeString(text, "not a picture");
		DocumentModel empty = new DocumentModel();
		assertEquals("failed", load(empty, text));
		assertEquals(new Dimension(0, 0), empty.getImageSize());
	}
}
