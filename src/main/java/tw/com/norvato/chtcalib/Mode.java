/*
 * Names the two working modes, each with the int code that Chtcalib's mode checks compare.
 */
package tw.com.norvato.chtcalib;

/**
 * 工作模式
 */
enum Mode{
	
	GenCSR_PFX(0x00), 
	Signature(0x01), 
	;

	final int code;

	/**
	 * 工作模式
	 * 
	 * @param code 模式代碼
	 */
	private Mode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
