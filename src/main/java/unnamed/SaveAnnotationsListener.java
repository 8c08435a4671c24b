/*
 * Asks for a label, turns the canvas annotations into a DOM Document and passes it, with the
 * stored source URL, title and format, to the viewer's saveAnnotations. Any message that call
 * returns, or the text of an exception it throws, is shown in a dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

final class SaveAnnotationsListener implements ActionListener {
  private AnnotationViewer owner;
  private URL sourceUrl;
  private String title;
  private String format;

  SaveAnnotationsListener(AnnotationViewer owner, URL sourceUrl, String title,
      String format) {
    this.owner = owner;
    this.sourceUrl = sourceUrl;
    this.title = title;
    this.format = format;
  }

  public final void actionPerformed(ActionEvent e) {
    // Cancelling the input dialog gives null, which skips saving and shows nothing; an empty label
    // still goes ahead.
    String label = JOptionPane.showInputDialog("Save annotations as:");
    String messages = null;
    if (label != null)
      try {
        Document doc = CanvasModel.toDocument(owner.canvas.getAnnotations());
        messages = owner.saveAnnotations(sourceUrl, title, format, label, doc);
      }catch (Exception exc) {
        exc.printStackTrace();
        messages = "Could not save the annotations: " + exc.getMessage();
      }
    // When saveAnnotations returns null, no dialog is shown.
    if (messages != null)
      JOptionPane.showMessageDialog(owner, messages);
  }
}
