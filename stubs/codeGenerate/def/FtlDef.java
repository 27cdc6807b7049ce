package codeGenerate.def;

/**
 * Stand-in for the code generator's constants (a FreeMarker code generator that no registry
 * serves). Only the key type CodeUtil names.
 */
public class FtlDef {

	/** 主键为 UUID 字符串 */
	public static final String KEY_TYPE_01 = "01";
}
