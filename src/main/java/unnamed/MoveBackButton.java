package unnamed;

import java.awt.Font;

import javax.swing.JButton;

final class MoveBackButton extends JButton {

    final CanvasModel owner;
    AnnotationComponent annotation;

    MoveBackButton(CanvasModel owner) {
        this.owner = owner;
        setFocusable(false);
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        setText("Move Back");
        addActionListener(new ToolActionListener(this, owner));
    }

    /**
     * Sets the annotation and enables the button while the relevant position is
     * below the last position.
     * 
     * @param annotation
     *            The annotation whose position is checked.
     */
    public void setAnnotation(AnnotationComponent annotation) {
        this.annotation = annotation;
        // Enabled only while the position is strictly below the last one. That is the group
        // position when a group is selected, otherwise the annotation's position. The state updates
        // only when this method runs.
        setEnabled((owner.hasGroupSelection() ? owner.groupPosition
                : owner.getPosition(this.annotation)) < owner.getLastPosition());
    }
}
