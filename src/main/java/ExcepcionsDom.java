/**
 * Checked exception that carries an optional message describing the failure to callers.
 */
public class ExcepcionsDom extends Exception{

	private static final long serialVersionUID = 1L;

	public ExcepcionsDom(String m){
		super(m);
	}
	
	public ExcepcionsDom() {
		
	}

}
