import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class cscaprojecte{
	//objecte amb el projecte
	Projecte pro;
	Document doc;
	
	
	/*
	 * el constructor primer crida validDTD per saber si el document es val. Si es valid el procesa amb la funcio crearprojecte
	 */
	public cscaprojecte(File file) throws ExcepcionsDom, Excepcions{
		// validDTD either returns true or throws, so crearprojecte runs whenever construction
		// succeeds.
		if (validDTD(file)) crearprojecte();
	}
	
	//funcio get per recuperar el objecte Projecte complet
	public Projecte getProjecte(){
		return pro;
	}
	
	/*
	 * valida el document amb el DTD i es crea un objecte Document en el cas de que sigui valid
	 * @param: el fitxer a validar
	 */
	public boolean validDTD(File file) throws ExcepcionsDom{
		try{
			// Validating parser: a document that breaks its DTD makes build throw.
			SAXBuilder builder = new SAXBuilder(true);//el parametre TRUE indica que comprova la validesa de les dades
			//no es resolen entitats generals externes
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			doc = builder.build(file);
			return true;
		}
		catch(Exception e){
			// Every parse or validation error reaches the caller as ExcepcionsDom, carrying only
			// the message.
			throw new ExcepcionsDom(e.getMessage());
		}
		
	}
		
	/*
	 * recorre el document i afegeix al projecte cada ordenacio que conte
	 */
	public void crearprojecte() throws Excepcions, ExcepcionsDom{
		try{
			pro=new Projecte();
			//obtenim totes les ordenacions
			List ordenacions = doc.getRootElement().getChildren("Ordenacio");
			
			for(int i=0;i<ordenacions.size();i++){
				// Each Ordenacio element is added in document order.
				pro.setordenacio(crearordenacio((Element) ordenacions.get(i)));
			}
		}
		catch (Exception e){
			// Any failure here, including the ExcepcionsDom raised while building an ordenacio, is
			// rethrown as Excepcions.
			throw new Excepcions(e.getMessage());
		}
	}
	
	/*
	 * procesa les dades de l'arbre del document per generar el objecte Ordenacio corresponent. 
	 * En el cas de que la ordenacio tingui grups s'alimenta els HashTable de Ordenacio
	 * @param: branca de ordenacio que sera processada
	 */
	public Ordenacio crearordenacio(Element ordenacio) throws ExcepcionsDom{
		Ordenacio ord =  new Ordenacio();
		int numtarg = 0; //numero de targetes processades
		try{
			//dadesexercici
			Element dades = ordenacio.getChild("DadesExercici");
			ord.setUsuari(dades.getChild("NomUsuari").getText());
			ord.setNomusuari(dades.getChild("NomUsuariunic").getText());
			ord.setNomfitxer(dades.getChild("JocDeTargetes").getText());
			// The tipus read here decides which child elements every card must have.
			ord.setTipus(dades.getChild("JocDeTargetes").getAttribute("tipus").getValue());
			ord.setDia(dades.getChild("Data").getChild("Dia").getText());
			ord.setHora(dades.getChild("Data").getChild("Hora").getText());
			//grupscartes
			//SenseGrup
			Element sensegrp = ordenacio.getChild("GrupsCartes").getChild("SenseGrup");
			// SenseGrup is optional. Without it, the count starts at 0.
			if (sensegrp!=null){
				Grup sgrup=new Grup();
				sgrup.setNom("SenseGrup");
				Hashtable targ = obtenirtargetes(sensegrp,ord.getTipus());
				sgrup.setTargetes(targ);
				ord.setSensegrup(sgrup);
				// Cards are counted per group. An id repeated within one group is counted once,
				// because the Hashtable keeps only one entry per key.
				numtarg=targ.size();
			}
			//Grups
			List grups = ordenacio.getChild("GrupsCartes").getChildren("Grup");
			for (int j=0;j<grups.size();j++){
				Grup grup=new Grup();
				grup.setNom(((Element)grups.get(j)).getAttribute("nom").getValue());
				Hashtable targ=obtenirtargetes((Element)grups.get(j),ord.getTipus());
				grup.setTargetes(targ);
				ord.afegirgrup(grup);
				numtarg+=targ.size();
			}
			//insertar el recompte total de totes les cartes			
			ord.setnumtargetes(numtarg);
			ord.crearmatriu();
		}
		catch (Exception e){
			throw new ExcepcionsDom(e.getMessage());
		}
		return ord;
	}
	
	/*
	 * processa les dades de les targetes per generar el contingut d'una HashTable
	 * @param: branca de targetes que sera processada
	 * @param: tipus de la ordenacio a la que pertanyen les targetes procesades
	 */
	public Hashtable<String,Targeta> obtenirtargetes(Element g, String t) throws ExcepcionsDom{
		Hashtable<String,Targeta> result=new Hashtable<String,Targeta>();
		// Declared outside the loop, but t is fixed for the whole call, so each card reads the
		// same fields.
		String tit = "";
		String dcrip = "";
		try{
			List targetes= g.getChildren("Targeta");
			for (int i=0;i<targetes.size();i++){
				String id=((Element)targetes.get(i)).getAttribute("id").getValue();
				//si l'atribut tipus es 1 o 3 obtenir el titol de la targeta
				if (t.equals("1")||t.equals("3")) tit=((Element)targetes.get(i)).getChild("Titol").getText(); 
				//si l'atribut tipus es 2 o 3 obtenir la descripcio de la targeta
				if (t.equals("2")||t.equals("3")) dcrip=((Element)targetes.get(i)).getChild("Descripcio").getText();
				// Cards are keyed by id. A repeated id replaces the earlier card.
				result.put(id, new Targeta(tit, dcrip, id));
			}
		}
		catch (Exception e){
			throw new ExcepcionsDom(e.getMessage());
		}
		return result;
	}
}
