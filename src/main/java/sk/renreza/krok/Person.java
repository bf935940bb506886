/*
 * Holds a user parsed from the server's login reply, which is either "false" or "id&name";
 * "12&anna" gives id 12 and name anna, and getKey rebuilds that string for storage.
 */
package sk.renreza.krok;

public class Person {
    private int id;
    private String name;
    private boolean bIsUser;

    public Person(){
        clear();
    }

    public Person(String sPerson) {
        clear();
        parseUser(sPerson);
    }

    public void clear(){
        id = -1;
        name = null;
        bIsUser = false;
    }

    public void parseUser(String sPerson) {
        // Any text other than exactly "false" is treated as a user.
        bIsUser = !sPerson.equals("false");
        if (bIsUser) {
            String[] parts = sPerson.split("&");
            id = Integer.parseInt(parts[0]);
            name = parts[1];
        } else {
            clear();
        }
    }

    public boolean isPerson() {
        return bIsUser;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return id+"&"+name;
    }

    public int getId() {
        return id;
    }

}// class Person
