/*
 * Extends NoSuchFieldException, so it is a checked reflective exception type; its message is what
 * Itl.__ returns for "exceptionPlayerNotFound" at construction.
 */
package com.welveRex.ERSCommands.exceptions;

import com.welveRex.ERSCommands.Itl;

public class ExceptionPlayerNotFound extends NoSuchFieldException{
	
	private static final long serialVersionUID = 1L;
	
	public ExceptionPlayerNotFound() {
        super(Itl.__("exceptionPlayerNotFound"));
    }

}
