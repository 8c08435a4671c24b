package unnamed;

import java.awt.Font;

import javax.swing.JButton;

final class MoveBackButton extends JButton {

    final CanvasModel owner;
    AnnotationComponent action;

    MoveBackButton(CanvasModel owner) {
        this.owner = owner;
        setFocusable(false);
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        setText("Move Back");
        addActionListener(new ToolActionListener(this, owner));
    }

    /**
     * Sets the action and enables the button while the relevant position is
     * below the last position.
     * 
     * @param action
     *            The action whose position is checked.
     */
    public void setAction(AnnotationComponent action) {
        this.action = action;
        // Enabled only while the position is strictly below the last one. That is the group
        // position when a group is selected, otherwise the action's position. The state updates
        // only when this method runs.
        setEnabled((owner.hasGroupSelection() ? owner.groupPosition
                : owner.getPosition(this.action)) < owner.getLastPosition());
    }
}
