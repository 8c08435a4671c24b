/*
 * A right-click menu for one annotation component. Its four items all report to actionPerformed,
 * which either tells the target to edit itself or asks the target's canvas to reorder or delete
 * it. setTargetListening adds or removes the menu as a mouse listener on the target. While it is
 * added, the press and release handlers show the menu at the click point whenever the event is the
 * popup trigger. The target is fixed at construction and shared by every item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class AnnotationPopupMenu extends JPopupMenu
implements ActionListener, MouseListener {
  /**
   * The items are kept as fields so that actionPerformed can tell the clicked item by reference.
   */
  private JMenuItem deleteItem, editItem, moveForwardItem, moveBackItem;
  private AnnotationComponent target;

  public AnnotationPopupMenu(AnnotationComponent target) {
    this.target = target;

    editItem = new JMenuItem("Edit...");
    editItem.addActionListener(this);
    add(editItem);

    moveForwardItem = new JMenuItem("Move Forward");
    moveForwardItem.addActionListener(this);
    add(moveForwardItem);

    moveBackItem = new JMenuItem("Move Back");
    moveBackItem.addActionListener(this);
    add(moveBackItem);

    deleteItem = new JMenuItem("Delete");
    deleteItem.addActionListener(this);
    add(deleteItem);
  }

  public final void actionPerformed(ActionEvent e) {
    JMenuItem item = (JMenuItem) e.getSource();
    if (item == editItem)
      target.edit();
    else if (item == moveForwardItem) {
      // The order is to detach the target from its canvas, move it, then refresh the canvas; Move
      // Back follows the same three steps.
      target.getCanvas().detach(target);
      target.getCanvas().moveForward(target);
      target.getCanvas().refresh();
    }else if (item == moveBackItem) {
      target.getCanvas().detach(target);
      target.getCanvas().moveBack(target);
      target.getCanvas().refresh();
    }else if (item == deleteItem)
      target.getCanvas().delete(target);
  }

  public final void setTargetListening(boolean b) {
    // The menu can only appear while this is on, because the press and release handlers get events
    // only from a target they are registered with.
    if (b) target.addMouseListener(this);
    else target.removeMouseListener(this);
  }

  public final void mouseClicked(MouseEvent e) { }

  public final void mousePressed(MouseEvent e) {
    // The event comes from a listener on the target, so its point is already in the target's
    // coordinates, which is what show expects.
    if (e.isPopupTrigger())
      show(target, e.getPoint().x, e.getPoint().y);
  }

  /** Some platforms report the popup trigger on release, not on press. */
  public final void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger())
      show(target, e.getPoint().x, e.getPoint().y);
  }
  public final void mouseEntered(MouseEvent e) { }
  public final void mouseExited(MouseEvent e) { }

}
