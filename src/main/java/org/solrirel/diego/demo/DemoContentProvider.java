/*
 * Content provider whose whole setup comes from the DemoContract class handed to its superclass.
 */
package org.solrirel.diego.demo;

import org.solrirel.diego.ContractContentProvider;

public class DemoContentProvider extends ContractContentProvider {

	public DemoContentProvider() {
		super(DemoContract.class);
	}
}
