/*
 * Writes a project's per-user orderings to a pretty-printed XML file that carries its own DTD and
 * whose name ends in ".csc". The constructor does all the work. For each user it builds one
 * Ordenacio element through crearordenacio, which nests groups through creargrup, which nests
 * cards through creartargeta. It then attaches the DTD text from buscarDTD and writes the
 * document. Any exception along the way is rethrown as ExcepcionsDom carrying the original
 * message.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class projecteacsc{
    Projecte pro;
	public projecteacsc(File path,Projecte pro) throws ExcepcionsDom
    {
		this.pro=pro;
		try{
			Element arrel = new Element("Projecte");
			ArrayList<String> usuaris;
			
			// Indexes the user list by position, so numusuaris must not exceed the size of the
			// list returned by getusuaris.
			for(int i=0;i<this.pro.numusuaris();i++)
			{
				usuaris=this.pro.getusuaris();
				String user=usuaris.get(i);
				arrel.addContent(crearordenacio(this.pro.getordenacio(user)));
			}
			
			DocType tipusDoc = new DocType("Projecte");
			// Embedding the DTD as an internal subset means the written file declares its own
			// structure, so it can be validated with no separate schema file.
			tipusDoc.setInternalSubset(buscarDTD());
			
			Document doc = new Document(arrel,tipusDoc);
			
			// Comprovar nom del fitxer (que acabi en ".csc")
			if(!path.getName().endsWith(".csc"))
				path = new File(path.getPath().concat(".csc"));
			
			// Crear un nou fitxer de sortida, que es tanca encara que l'escriptura falli
			try(FileOutputStream fos = new FileOutputStream(path)){
			
				XMLOutputter sortida = new XMLOutputter(Format.getPrettyFormat());
			
				// The document is written only after every element has been built, so a failure
				// while building leaves no output file.
				sortida.output(doc, fos);
				fos.flush();
			}
		}catch(Exception excepcio) {throw new ExcepcionsDom(excepcio.getMessage());}
    }
	
	public Element crearordenacio(Ordenacio o) throws ExcepcionsDom, Excepcions
	{


		Element ordenacioelem = new Element("Ordenacio");
        Element dadesexercici = new Element("DadesExercici");
		//nom usuari
		Element usuari=new Element("NomUsuari");
		usuari.setText(o.getUsuari());
		dadesexercici.addContent(usuari);
		//nom usuari unic
		Element nomusuari=new Element("NomUsuariunic");
		nomusuari.setText(o.getNomusuari());
		dadesexercici.addContent(nomusuari);
		//joc de targetes
		Element joc=new Element("JocDeTargetes");
		joc.setText(o.getNomfitxer());
		joc.setAttribute("tipus",o.getTipus());
		dadesexercici.addContent(joc);
		
		//data
		Element data=new Element("Data");
		Element dia=new Element("Dia");
		dia.setText(o.getDia());
		data.addContent(dia);
		Element hora=new Element("Hora");
		hora.setText(o.getHora());
		data.addContent(hora);
		dadesexercici.addContent(data);
		ordenacioelem.addContent(dadesexercici);
		
		//afegir grups
		Element grups = new Element("GrupsCartes");
		
		// The ungrouped cards are added before any named group, which matches the order the DTD
		// allows for GrupsCartes.
		if(o.getSensegrup()!=null)
		{
			grups.addContent(creargrup(o.getSensegrup(),"SenseGrup",o.getTipus()));
		}
		ArrayList<Grup> gs=o.getGrups();
		
		for(int i=0;i<gs.size();i++)
		{
			Grup g=gs.get(i);
			grups.addContent(creargrup(g,"Grup",o.getTipus()));
		}	
		
		ordenacioelem.addContent(grups);
		
        return ordenacioelem;
		
	} 
	
	/**
	 * The parameter n picks the element name, "SenseGrup" or "Grup". The parameter tipus is passed
	 * down unchanged so each card knows which text fields to write.
	 */
	public Element creargrup(Grup g,String n,String tipus)
	{
		Element gruptemp=new Element(n);
		ArrayList<Targeta> targetes=g.getTargetes();
		
		// Only named groups get the nom attribute, because the DTD requires it on Grup and
		// declares none for SenseGrup.
		if (n.equals("Grup"))
		{
			gruptemp.setAttribute("nom",g.getNom());
		}	
			
		for(int i=0;i<targetes.size();i++)
		{
			Targeta t=targetes.get(i);
			gruptemp.addContent(creartargeta(t,tipus));
		}	
		return(gruptemp);
	}
	
	public Element creartargeta(Targeta t,String tipus)
	{
		Element targetatemp=new Element("Targeta");
		targetatemp.setAttribute("id",t.getId());
		// For type "1" only the title is written, for "2" only the description, and for "3" both,
		// in that order. For example, tipus "3" yields Titol followed by Descripcio.
		if(tipus.equals("1") || tipus.equals("3"))
		{
			Element titol=new Element("Titol");
			titol.setText(t.getTitol());
			targetatemp.addContent(titol);
		}
		 if(tipus.equals("2") || tipus.equals("3"))
		{
			Element desc=new Element("Descripcio");
			desc.setText(t.getDescripcio());
			targetatemp.addContent(desc);
		}			
		return(targetatemp);
	}

	
	/**
	 * The element names and attributes declared here must stay in step with the names used by the
	 * builder methods, or the written file will not match its own DTD.
	 */
	public String buscarDTD()
	{
		String dtd="";
		dtd+="<!ELEMENT Projecte (Ordenacio+)>"+"\n";
		dtd+="<!ELEMENT Ordenacio (DadesExercici, GrupsCartes)>";
		dtd+="\n"+"<!ELEMENT DadesExercici (NomUsuari,NomUsuariunic,JocDeTargetes,Data)>";
		dtd+="\n"+"<!ELEMENT NomUsuari (#PCDATA) >";
		dtd+="\n"+"<!ELEMENT NomUsuariunic (#PCDATA) >";
		dtd+="\n"+"<!ELEMENT JocDeTargetes (#PCDATA)>";
		dtd+="\n"+"<!ATTLIST JocDeTargetes tipus (1|2|3) #REQUIRED>";
		dtd+="\n"+"<!ELEMENT Data (Dia,Hora)>";
		dtd+="\n"+"<!ELEMENT Dia (#PCDATA)>";
		dtd+="\n"+"<!ELEMENT Hora (#PCDATA)>";
		dtd+="\n"+"<!ELEMENT GrupsCartes (SenseGrup | (SenseGrup, Grup+) | Grup+)>";
		dtd+="\n"+"<!ELEMENT SenseGrup (Targeta+) >";
		dtd+="\n"+"<!ELEMENT Grup (Targeta+) >";
		dtd+="\n"+"<!ATTLIST Grup nom CDATA #REQUIRED>";
		dtd+="\n"+"<!ELEMENT Targeta (( Titol, Descripcio ) | Titol | Descripcio ) >";
		dtd+="\n"+"<!ATTLIST Targeta id CDATA #REQUIRED>";
		dtd+="\n"+"<!ELEMENT Titol (#PCDATA)>";
		dtd+="\n"+"<!ELEMENT Descripcio (#PCDATA)>";
		return dtd;
	}
	
}
