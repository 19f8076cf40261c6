/**
 * Holds a card's title, description and id. toString(type) picks the label: "1" gives the title,
 * "2" the description, any other value "title -> description". equals(Targeta) overloads rather
 * than overrides Object.equals and requires all three fields to match.
 */
public class Targeta {
	String Titol;
	String Descripcio;
	String id;
	
	public Targeta (){
		
	}
	public Targeta(String tit, String des, String ido){
		Titol= tit;
		Descripcio= des;
		id=ido;
	}
	
	public String getTitol(){
		return Titol;
	}
	
	public String getDescripcio(){
		return Descripcio;
	}
	
	public String getId(){
		return id;
	}
	
	public void setTitol(String tit){
		Titol=tit;
	}
	
	public void setDescripcio(String des){
		Descripcio=des;
	}
	
	public void setId(String id2){
		id=id2;
	}
	
	public String toString(String type){
		if(type.equals("1")) return Titol;
		else{
			if(type.equals("2")) return Descripcio;
			else return (Titol+" -> "+Descripcio);
		}
	}
	
	public boolean equals(Targeta t){
		if(!Titol.equals(t.getTitol())) return false;
		if(!Descripcio.equals(t.getDescripcio())) return false;
		if(!id.equals(t.getId())) return false;
		return true;
	}
}
