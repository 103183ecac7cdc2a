/*
 * Describes a link between two entities, built from a reflected field. It holds the parent and
 * child entities, the field, the column names that join them, and whether removal cascades and
 * whether the link is optional. The link names are filled in later through the setters. Either
 * setup overload copies the two flags from a ManyToOne or OneToOne annotation.
 */
package org.solrirel.diego;

import androidx.persistence.CascadeType;
import androidx.persistence.ManyToOne;
import androidx.persistence.OneToOne;

import java.lang.reflect.Field;
import java.util.Arrays;

public class Reference {

	private final Entity parent;
	private String linkToParent;
	private final Entity child;
	private final Field field;
	private String linkToChild;
	private boolean cascadeRemove;
	private boolean optional;

	public Reference(Entity parent, Entity child, Field field) {
		this.parent = parent;
		this.child = child;
		this.field = field;
	}

	public Field getField() {
		return field;
	}

	public Entity getParent() {
		return parent;
	}
	
	public void setLinkToParent(String linkToParent) {
		this.linkToParent = linkToParent;
	}
	
	public String getLinkToParent() {
		return linkToParent;
	}

	/**
	 * Taken from the parent's id column, not from linkToParent.
	 */
	public String getParentColumn() {
		return parent.getIdColumn().getName();
	}

	public Entity getChild() {
		return child;
	}

	public void setLinkToChild(String linkToChild) {
		this.linkToChild = linkToChild;
	}
	
	public String getLinkToChild() {
		return linkToChild;
	}

	public boolean isCascadeRemove() {
		return cascadeRemove;
	}
	public boolean isOptional() {
		return optional;
	}

	public void setup(ManyToOne annotation) {
		// True only when REMOVE is among the annotation's cascade types; any other cascade types
		// are ignored.
		cascadeRemove = Arrays.asList(annotation.cascade()).contains(CascadeType.REMOVE);
		optional = annotation.optional();
	}

	public void setup(OneToOne annotation) {
		cascadeRemove = Arrays.asList(annotation.cascade()).contains(CascadeType.REMOVE);
		optional = annotation.optional();
	}
}
