/*
 * Holds two single-character keys, each stored as a byte.
 */
package com.pellerel.capella.v22.constants;

public class SysMLArtifactKeys {
	static public byte AssociationSingletonKey='a';
	static public byte RepresentingTypeSingletonKey='g';
}
