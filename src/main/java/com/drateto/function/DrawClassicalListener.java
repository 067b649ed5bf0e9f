/*
 * Acts only when the diagram is not already drawing in classical mode: it copies the fragment's
 * drawClassical flag into the diagram and then toggles the orientation.
 */
package com.drateto.function;

import com.drateto.widget.ActionListener;

class DrawClassicalListener implements ActionListener {
	final RtDiagramFragment owner;

	DrawClassicalListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onAction() {
                        if (!owner.diagramNc.isDrawClassical()) {
                                owner.diagramNc.setIsDrawClassical(owner.drawClassical);
                                owner.toggleOrientation();
                        }
	}
}
