/*
 * Checked exception whose message is whatever Itl.__ returns for the key
 * "exceptionInvalidCreature", fetched once when it is constructed.
 */
package com.welveRex.ERSCommands.exceptions;

import com.welveRex.ERSCommands.Itl;

public class ExceptionInvalidCreature extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public ExceptionInvalidCreature () {
        super(Itl.__("exceptionInvalidCreature"));
    }

}
