import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/*
 * Procesa el arxiu de ordenacio i genera un objecte Ordenacio
 */
public class ecsaordenacio{
	//objecte ordenacio  generat despres de processar el document
	Ordenacio ord;
	Document doc;
	String nomOrdenacio;
	
	//constructor de la classe. Processa el arxiu de ordenacio i genera el objecte Ordenacio
	public ecsaordenacio(File fil) throws ExcepcionsDom{
		nomOrdenacio=fil.getName();
		// Keeps the text before the first dot. For "a.b.xml" the name becomes "a"; a name
		// without a dot is kept whole.
		if (nomOrdenacio.indexOf(".")!=-1) nomOrdenacio=nomOrdenacio.substring(0,nomOrdenacio.indexOf("."));
		// validDTD either returns true or throws.
		if (validDTD(fil)) crearordenacio();
	}
		
	//funcio get per recuperar la ordenacio creada
	public Ordenacio getOrdenacio(){
		return ord;
	}
	
	//valida el document amb el DTD i es crea un objecte Document en el cas de que sigui valid
	public boolean validDTD(File file) throws ExcepcionsDom{
		try{
			// Validating parser, so DTD errors make build throw.
			SAXBuilder builder = new SAXBuilder(true);
			//no es resolen entitats generals externes
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			doc = builder.build(file);
			return true;
		}
		catch(Exception e){
			throw new ExcepcionsDom(e.getMessage());
		}
		
	}
	
	//procesa el document i alimenta el objecte ordenacio
	public void crearordenacio() throws ExcepcionsDom{
		ord =  new Ordenacio();
		int numtarg=0;
		try{
			Element exer = doc.getRootElement();
			//dadesexercici
			Element dades = exer.getChild("DadesExercici");
			ord.setUsuari(dades.getChild("NomUsuari").getText());
			ord.setNomfitxer(dades.getChild("JocDeTargetes").getText());
			// Must be set before the cards are read, because obtenirtargetes reads the tipus back
			// from ord.
			ord.setTipus(dades.getChild("JocDeTargetes").getAttribute("tipus").getValue());
			ord.setDia(dades.getChild("Data").getChild("Dia").getText());
			ord.setHora(dades.getChild("Data").getChild("Hora").getText());
			// The unique user name comes from the file name, not from the document.
			ord.setNomusuari(nomOrdenacio);
			//grupscartes
			//SenseGrup
			Element sensegrp = exer.getChild("GrupsCartes").getChild("SenseGrup");
			if (sensegrp!=null){
				Grup sgrup=new Grup();
				sgrup.setNom("SenseGrup");
				Hashtable targ = obtenirtargetes(sensegrp);
				sgrup.setTargetes(targ);
				ord.setSensegrup(sgrup);
				numtarg=targ.size();
			}
			//Grups
			List grups = exer.getChild("GrupsCartes").getChildren("Grup");
			for (int j=0;j<grups.size();j++){
				Grup grup=new Grup();
				grup.setNom(((Element)grups.get(j)).getAttribute("nom").getValue());
				Hashtable targ=obtenirtargetes((Element)grups.get(j));
				grup.setTargetes(targ);
				ord.afegirgrup(grup);
				numtarg+=targ.size();
			}
			//insertar el recompte total de totes les cartes			
			ord.setnumtargetes(numtarg);
			// Runs after the card total is set, using the groups added above.
			ord.crearmatriu();
		}
		catch (Exception e){
			throw new ExcepcionsDom(e.getMessage());
		}
	}

	//procesa el document i retorna una HashTable
	public Hashtable<String,Targeta> obtenirtargetes(Element g) throws ExcepcionsDom{
		// Cards are keyed by id, so a repeated id within a group replaces the earlier card.
		Hashtable<String,Targeta> resultat=new Hashtable<String,Targeta>();
		try{
			List targetes= g.getChildren("Targeta");
			for (int i=0;i<targetes.size();i++){
				String id=((Element)targetes.get(i)).getAttribute("id").getValue();
				String tit="";
				String dcrip="";
				//si l'atribut tipus es 1 o 3 obtenir el titol de la targeta
				if (ord.getTipus().equals("1")||ord.getTipus().equals("3")) tit=((Element)targetes.get(i)).getChild("Titol").getText(); 
				//si l'atribut tipus es 2 o 3 obtenir la descripcio de la targeta
				if (ord.getTipus().equals("2")||ord.getTipus().equals("3")) dcrip=((Element)targetes.get(i)).getChild("Descripcio").getText();
				resultat.put(id, new Targeta(tit, dcrip, id));
			}
		}
		catch (Exception e){
			throw new ExcepcionsDom(e.getMessage());
		}
		return resultat;
	}
}
