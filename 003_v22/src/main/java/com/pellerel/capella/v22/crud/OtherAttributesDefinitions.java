/*
 * Holds one attribute definition as plain public fields: its name and type, whether it can be
 * written and can hold several values, and, for enumerations, the value names and ids.
 */
package com.pellerel.capella.v22.crud;

import java.util.ArrayList;

/**
 * Definition of one attribute of a stereotype, requirement type or module type, as it is sent to
 * the SRL tool (serialized field by field with Srl2Helper.ObjectToJson).
 */
public class OtherAttributesDefinitions {
	public String AttributeName;
	public boolean IsWritable;
	public boolean IsMultiValue;
	public String AttributeType;
	public ArrayList<String> EnumNames;
	public ArrayList<String> EnumIds;
}
