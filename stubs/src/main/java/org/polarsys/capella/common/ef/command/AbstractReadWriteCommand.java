/* Stand-in for Capella's read-write command (the host product is not served): what run() does to the model. */
package org.polarsys.capella.common.ef.command;

public abstract class AbstractReadWriteCommand implements Runnable {
}
