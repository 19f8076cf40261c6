/**
 * Checked exception carrying an optional message; image-saving failures are rethrown as this with
 * their message.
 */
public class Excepcions extends Exception{

	private static final long serialVersionUID = 1L;

	public Excepcions(String m){
		super(m);
	}
	
	public Excepcions() {
		
	}

}
