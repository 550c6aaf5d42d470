/*
 * Node is a positioned tree node that holds child nodes and drawable elements and shares one
 * owning DesktopRenderer across its subtree. Asking for a redraw renders this node's tree through
 * that owner.
 */
package zentelix.layout;

import java.util.ArrayList;

public class Node {
	private float x, y;
	private ArrayList<Node> children;
	private ArrayList<Element> elements;
	private DesktopRenderer owner;

	public Node(float posX, float posY) {
		x = posX;
		y = posY;
		children = new ArrayList<>();
		elements = new ArrayList<>();
	}

	public float getX() {
		return x;
	}

	public Element getElement(int index) {
		return elements.get(index);
	}

	public void setPosition(float newX, float newY) {
		x = newX;
		y = newY;
	}

	public void addElement(Element e) {
		// Duplicates are skipped, as judged by equals.
		if (!elements.contains(e))
			elements.add(e);
	}

	public void addChild(Node child) {
		children.add(child);
		// The child's whole subtree takes this node's owner, which can be null.
		child.setOwner(owner);
	}
	
	public void setOwner(DesktopRenderer owner) {
		this.owner = owner;
		for(int i = 0 ; i < children.size() ; i++) {
			children.get(i).setOwner(owner);
		}
	}

	public float getY() {
		return y;
	}

	public Node getChild(int index) {
		return children.get(index);
	}
	
	public void removeElement(Element e) {
		if(elements.contains(e) && e != null) elements.remove(e);
	}
	
	public void removeChild(Node child) {
		if(children.contains(child)) {
			// The removed subtree loses its owner, so later redraw requests from it do nothing.
			child.setOwner(null);
			children.remove(child);
		}
	}

	public int getElementCount() {
		return elements.size();
	}

	public int getChildCount() {
		return children.size();
	}
	
	/**
	 * Causes the owning desktop, if one exists, to redraw
	 * this node.
	 */
	public void requestRedraw() {
		if(owner != null) owner.drawNodeTree(this);
	}

}
